/*
 * Base adapter for notification lists, binding UMessage items to holders of type H.
 */
package com.brarano.app.ui.adapter.notify;

import com.brarano.app.message.UMessage;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class NotifyBaseAdapter<H extends BaseViewHolder> extends BaseRecyclerAdapter<UMessage, H> {
}
