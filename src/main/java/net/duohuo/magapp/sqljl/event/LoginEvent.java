package net.duohuo.magapp.sqljl.event;

/**
 * The user signed in.
 */
public class LoginEvent {
}
