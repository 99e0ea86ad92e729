package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.motobike.R;

import android.content.Intent;
import android.net.Uri;

/** A "Shop" button that opens the game's page in the app market. */
public class ShopButton {

	/** Puts the button top right on the layer; pSceneName names the page for analytics. */
	public void showShop(final F2FGameActivity pContext, F2FScene pScene, int pLayerIndex, final String pSceneName) {
		// X is the button's centre, 110 px from the right edge. A null region gives the blank
		// button with the btn_shop word.
		Utils.addButton(pContext, pScene.getLayer(pLayerIndex), CommonConst.CAMERA_WIDTH - 110 * CommonConst.RALE_SAMALL_VALUE,
				20 * CommonConst.RALE_SAMALL_VALUE, null, R.string.btn_shop, new Runnable() {
					public void run() {
						// The event is logged before the market page opens.
						Utils.writeCommonGoogleAnalytics(pSceneName, "/shop");
						pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pContext.getPackageName())));
					}
				});
	}
}
