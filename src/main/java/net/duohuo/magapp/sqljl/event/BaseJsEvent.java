package net.duohuo.magapp.sqljl.event;

/**
 * An event about one web view's page (its tag), answered through the page's callback (functionName).
 */
public class BaseJsEvent {
    private final String tag;
    private final String functionName;

    public BaseJsEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
