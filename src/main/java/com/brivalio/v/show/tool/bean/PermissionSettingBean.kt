package com.brivalio.v.show.tool.bean

/** The permissions the app explains on its settings page. */
data class PermissionSettingBean(val rs_text: List<Item>?) {
    /** One permission: its name, what the app uses it for and its Android name. */
    data class Item(val name: String?, val desc: String?, val permission: String?)
}
