package net.duohuo.magapp.sqljl.event.upload;

/**
 * A local-circle post failed to publish.
 */
public class UploadPaiFailedEvent {
}
