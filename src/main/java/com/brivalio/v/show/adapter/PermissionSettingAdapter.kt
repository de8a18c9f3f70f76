/*
 * Shows each permission row's name and description, and labels its state by asking PermissionUtils
 * whether the app holds that permission.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.brivalio.v.show.tool.bean.PermissionSettingBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.PermissionUtils

/** The permission rows: name, use, and whether the app holds it now. */
class PermissionSettingAdapter : BaseQuickAdapter<PermissionSettingBean.Item, BaseViewHolder>(R.layout.item_permission_setting) {
    override fun convert(holder: BaseViewHolder, item: PermissionSettingBean.Item) {
        // The grant is checked on every bind rather than stored in the item, so a rebind shows the
        // current state; an item with a null permission always shows the go-to-settings label.
        val granted = item.permission != null && PermissionUtils.hasPermission(holder.itemView.context, item.permission)
        holder.setText(R.id.tv_permission_name, item.name)
            .setText(R.id.tv_permission_desc, item.desc)
            .setText(R.id.tv_permission_state, if (granted) "已开启" else "去设置")
    }
}
