/*
 * Groups a list of text views, a list of nested ServiceItemBean holders and an int. The nested
 * class pairs a layout and a text view with an int index and a string. Getters return the same
 * list objects that were passed in, so changes made through one reference are seen by every holder
 * sharing that list.
 */
package com.belvivia.bba.bean.alone;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AloneServiceListBean {

	private List<TextView> tv_km;
	
	private List<ServiceItemBean> serviceItemBeans;

	private int maxKm;
	
	public int getMaxKm() {
		return maxKm;
	}

	public void setMaxKm(int maxKm) {
		this.maxKm = maxKm;
	}

	/**
	 * The lists are kept by reference, not copied, so adding to the caller's list later also
	 * changes what getServiceItemBeans returns.
	 */
	public AloneServiceListBean(List<TextView> tv_km, List<ServiceItemBean> serviceItemBeans, int maxKm) {
		this.tv_km = tv_km;
		this.serviceItemBeans = serviceItemBeans;
		this.maxKm = maxKm;
	}

	/**
	 * This form leaves both lists null and maxKm at 0, so callers using it must call the list
	 * setters before iterating.
	 */
	public AloneServiceListBean() {
	}

	public List<TextView> getTv_km() {
		return tv_km;
	}

	public void setTv_km(List<TextView> tv_km) {
		this.tv_km = tv_km;
	}

	public List<ServiceItemBean> getServiceItemBeans() {
		return serviceItemBeans;
	}

	public void setServiceItemBeans(List<ServiceItemBean> serviceItemBeans) {
		this.serviceItemBeans = serviceItemBeans;
	}


	/**
	 * index and serviceSn are stored beside the widgets without any checks; the no-argument
	 * constructor leaves index at 0 and the other three fields null.
	 */
	public static class ServiceItemBean {
		private LinearLayout ll_add1;

		private TextView tv_service1;
		
		private int index;
		
		private String serviceSn;

		public ServiceItemBean(LinearLayout ll_add1, TextView tv_service1, int index, String serviceSn) {
			this.ll_add1 = ll_add1;
			this.tv_service1 = tv_service1;
			this.index = index;
			this.serviceSn = serviceSn;
		}

		public ServiceItemBean() {
		}

		public LinearLayout getLl_add1() {
			return ll_add1;
		}

		public void setLl_add1(LinearLayout ll_add1) {
			this.ll_add1 = ll_add1;
		}

		public TextView getTv_service1() {
			return tv_service1;
		}

		public void setTv_service1(TextView tv_service1) {
			this.tv_service1 = tv_service1;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public String getServiceSn() {
			return serviceSn;
		}

		public void setServiceSn(String serviceSn) {
			this.serviceSn = serviceSn;
		}



	}
}
