package com.cyvanix.sinograin.model.request

/**
 *@description: 获取客服电话
 */
class GetServicePhoneRequest(val phoneType:String ="android") : BaseRequest()
