/*
 * An abstract ContentProvider base that keeps a private per-thread Boolean for its subclasses.
 */
package com.mivorio.dev634306.app644746;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

	private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();

}
