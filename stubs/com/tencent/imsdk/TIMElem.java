// Stand-in for the Tencent IM SDK (native / cloud): the base of a message element.
package com.tencent.imsdk;

public abstract class TIMElem {
}
