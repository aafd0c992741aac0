/*
 * Empty presenter that binds the chat-user view contract to the shared base presenter and adds no
 * behaviour of its own.
 */
package com.belvivia.bba.mvp.presenter.im;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.contract.im.IMChatUserContract;

public class IMChatUserPresenter extends BasePresenter<IMChatUserContract.View> implements IMChatUserContract.Presenter {
}
