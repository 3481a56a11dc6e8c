package net.duohuo.magapp.sqljl.entity;

/**
 * The server's answer: ret 0 is success, text says why not, data is the payload.
 */
public class BaseEntity<T> {
    public int ret;
    public String text;
    public T data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public T getData() {
        return data;
    }
}
