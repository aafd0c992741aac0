/*
 * Keeps references to a group of Android widgets in one object: a plain view, a button and two
 * linear layouts, plus a nested holder for a layout, a view and a text view. Getters return the
 * stored references and setters replace them, so nothing here changes the widgets themselves.
 */
package com.belvivia.bba.bean.alone;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AloneServiceBean {

	private View noServiceView;

	private Button addBtn;

	private LinearLayout addView;
	
	public Button getAddBtn() {
		return addBtn;
	}

	private LinearLayout serviceView;
	
	public LinearLayout getServiceView() {
		return serviceView;
	}

	public void setServiceView(LinearLayout serviceView) {
		this.serviceView = serviceView;
	}



	/**
	 * All four references are stored exactly as given, with no null check, so a null argument
	 * shows up only when a caller uses the matching getter's result.
	 */
	public AloneServiceBean(View noServiceView, Button addBtn, LinearLayout addView,
			LinearLayout serviceView) {
		this.noServiceView = noServiceView;
		this.addBtn = addBtn;
		this.addView = addView;
		this.serviceView = serviceView;
	}

	public void setAddBtn(Button addBtn) {
		this.addBtn = addBtn;
	}


	public LinearLayout getAddView() {
		return addView;
	}

	public void setAddView(LinearLayout addView) {
		this.addView = addView;
	}

	public View getNoServiceView() {
		return noServiceView;
	}

	public void setNoServiceView(View noServiceView) {
		this.noServiceView = noServiceView;
	}

	/**
	 * Being a static nested class, it needs no enclosing AloneServiceBean instance; it stores and
	 * returns its three widget references unchanged.
	 */
	public static class AloneServiceItemBean {
		private LinearLayout ll_add;

		private View v_service;
		
		private TextView tv_service;
		
		public AloneServiceItemBean(LinearLayout ll_add, View v_service, TextView tv_service) {
			this.ll_add = ll_add;
			this.v_service = v_service;
			this.tv_service = tv_service;
		}

		public LinearLayout getLl_add() {
			return ll_add;
		}

		public void setLl_add(LinearLayout ll_add) {
			this.ll_add = ll_add;
		}

		public View getV_service() {
			return v_service;
		}

		public void setV_service(View v_service) {
			this.v_service = v_service;
		}

		public TextView getTv_service() {
			return tv_service;
		}

		public void setTv_service(TextView tv_service) {
			this.tv_service = tv_service;
		}
		
		
	}
	
}
