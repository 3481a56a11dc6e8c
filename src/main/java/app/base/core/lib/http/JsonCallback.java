/*
 * Gives DataLoader's requests a callback type; it adds no members to ResultCallback.
 */
package app.base.core.lib.http;

import net.duohuo.magapp.sqljl.entity.ResultCallback;

public abstract class JsonCallback<T> extends ResultCallback<T> {
}
