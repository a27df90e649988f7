/*
 * Implements PraiseResultListener with success and failure callbacks that both do nothing.
 */
package com.sollavex.jrkq.jrkq1.ui.home.adapter;

import com.sollavex.jrkq.jrkq1.ui.home.listener.PraiseResultListener;

class InfoPraiseAdapterHelper$1 implements PraiseResultListener {
	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure() {

	}
}
