package net.duohuo.magapp.sqljl.http;

import net.duohuo.magapp.sqljl.entity.ResultCallback;

public abstract class QfCallback<T> extends ResultCallback<T> {
}
