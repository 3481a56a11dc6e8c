package net.duohuo.magapp.sqljl.classify.event;

/**
 * The info changed: load its page again.
 */
public class RefreshDetailEvent {
}
