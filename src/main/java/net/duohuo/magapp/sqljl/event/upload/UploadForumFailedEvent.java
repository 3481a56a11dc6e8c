package net.duohuo.magapp.sqljl.event.upload;

/**
 * A post failed to publish.
 */
public class UploadForumFailedEvent {
}
