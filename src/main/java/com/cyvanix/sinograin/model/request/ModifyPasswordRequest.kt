/*
 * Carries the old and new password for a password change request.
 */
package com.cyvanix.sinograin.model.request

class ModifyPasswordRequest(var oldPassword:String,var newPassword:String) : BaseRequest()
