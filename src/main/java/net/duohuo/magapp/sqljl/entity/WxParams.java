package net.duohuo.magapp.sqljl.entity;

/**
 * A WeChat mini program to share instead of the link.
 */
public class WxParams {
    public String user_name;
    public String path;
}
