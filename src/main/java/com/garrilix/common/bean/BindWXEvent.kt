package com.garrilix.common.bean

/** Posted on EventBus when WeChat hands back a sign-in code; [position] names the flow that asked. */
class BindWXEvent(val code: String?, val position: String?)
