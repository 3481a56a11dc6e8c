/*
 * Stand-in for the HTTP library's request, under the name the app's build left: what the callbacks are handed.
 */
package f.w.a;

public class v {
    public final String method;
    public final String url;

    public v(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
