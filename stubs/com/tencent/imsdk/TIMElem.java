// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one part of a message.
package com.tencent.imsdk;

/**
 * There is no getType here; the SDK's elements report their TIMElemType through getType.
 */
public abstract class TIMElem {
}
