package net.duohuo.magapp.sqljl.event;

/**
 * A web view went back in its history.
 */
public class WebviewGoBackEvent {
}
