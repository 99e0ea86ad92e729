/*
 * Runs the game as an AndEngine activity. onLoadEngine, onLoadResources and onLoadScene set up the
 * camera, load both resource sets and the stored progress, and open the main menu. setStatus then
 * swaps scenes: it reuses the one main menu and builds a new level select or game each time.
 * startNextLevel sends the player to the level select when the level's key matches an SMS level
 * not yet bought. Pause, resume and the back key go to the current scene when it is an F2FScene.
 * The SMS purchase runs through showMsgDialog, sendSMS and a receiver that records the send
 * result.
 */
package com.nordelio.games.common.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.SubLevelScene;
import com.nordelio.games.common.store.data.GameInformation;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.common.store.data.StoreGameInfo;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * The game's activity: loads the resources and the progress, and switches between the main
 * menu, the level select and the game.
 */
public class F2FGameActivity extends BaseGameActivity {
	public static enum Status {
		MAINMENU, LEVEL_OPTION, SUBLEVEL_OPTION, GAME
	}

	/**
	 * Action of the broadcast that carries sendSMS's sent result back to mSMSReceiver.
	 */
	private static final String SMS_SENT = "com.nordelio.games.SMS_SENT";

	public Resource mResource;
	public CommonResource commonResource;

	private StoreGameInfo mStoreGameInfo;
	private MainMenuScene mMainMenuScene;
	private GameScene mGameScene;

	/** the result of the level's SMS */
	private final BroadcastReceiver mSMSReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context pContext, Intent pIntent) {
			// Records 0 when the result code is RESULT_OK and 1 for any other code. showMsgDialog
			// resets it to -1.
			SMSConst.SMS_STATUS = getResultCode() == RESULT_OK ? 0 : 1;
		}
	};

	@Override
	public Engine onLoadEngine() {
		// Checked only once, when the engine is built, so a card mounted later is not noticed.
		CommonPortConst.isNoSDCard = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		SmoothCamera camera = new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH,
				CommonConst.CAMERA_HEIGHT, 1000, 1000, 1);
		return new Engine(camera);
	}

	@Override
	public void onLoadResources() {
		mResource = new Resource(getEngine(), this);
		commonResource = new CommonResource(getEngine(), this);
		mResource.loadCommonResource();
		mResource.loadMainMenuResource();
		commonResource.loadResource();
		// loadGameInfo must run before onLoadScene, which reads the GAME_MUSIC_ON it sets.
		loadGameInfo();
		// Registered here and removed in onDestroy, so sendSMS results reach it while the activity
		// lives.
		registerReceiver(mSMSReceiver, new IntentFilter(SMS_SENT));
	}

	/** the stored progress, or the levels of PortConst.LevelInfo with only the first open */
	private void loadGameInfo() {
		mStoreGameInfo = new StoreGameInfo();
		// A load that throws is logged and replaced by empty progress, so a broken save starts the
		// game over.
		try {
			mStoreGameInfo.load(this);
		} catch (Exception e) {
			Debug.e(e);
			mStoreGameInfo = new StoreGameInfo();
		}
		// An empty level list, on a first run or after a failed load, is filled with one
		// LevelEntity per count in PortConst.LevelInfo for each mode and sub index.
		if (mStoreGameInfo.getMLevelEntity().isEmpty()) {
			for (int mode = 0; mode < PortConst.LevelInfo.length; mode++) {
				for (int sub = 0; sub < PortConst.LevelInfo[mode].length; sub++) {
					for (int i = 0; i < PortConst.LevelInfo[mode][sub]; i++) {
						// isEmpty() is true only while nothing has been added yet, so only the
						// first entity created gets true.
						mStoreGameInfo.getMLevelEntity().add(new LevelEntity(mode, sub, i,
								mStoreGameInfo.getMLevelEntity().isEmpty()));
					}
				}
			}
		}
		GameInformation info = getMGameInfo();
		// Links the store to the game information, then copies its help and music switches into
		// CommonConst, where the screens read them.
		info.setStoreGameInfo(mStoreGameInfo);
		CommonConst.GAME_HELP_SHOW = info.isMHelpShow();
		CommonConst.GAME_MUSIC_ON = info.isMMusicOn();
	}

	@Override
	public Scene onLoadScene() {
		mMainMenuScene = new MainMenuScene(this);
		if (CommonConst.GAME_MUSIC_ON)
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		return mMainMenuScene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mSMSReceiver);
		super.onDestroy();
	}

	/** LEVEL_OPTION is not used: this game has one mode */
	public void setStatus(Status pStatus) {
		switch (pStatus) {
		case MAINMENU:
			// The one main menu is reused; the level select and the game are built anew each time.
			getEngine().setScene(mMainMenuScene);
			break;
		case SUBLEVEL_OPTION:
			getEngine().setScene(new SubLevelScene(this));
			break;
		case GAME:
			// Cleared before the new scene is built, so the end state of the last run does not
			// carry over. The game textures are loaded on every start.
			CommonConst.IS_GAMEOVER = false;
			mResource.loadGameResource();
			mGameScene = new GameScene(this);
			getEngine().setScene(mGameScene);
			break;
		default:
			break;
		}
	}

	/**
	 * replay or the next level: a new game on the level in the game information, or the level
	 * select when that level is bought by SMS and is not yet, as SubLevelScene.checkIsNeedSMS keys it
	 */
	public void startNextLevel() {
		// The key is the level index and the inside index minus one. Level 0 with inside index 3
		// gives "0_2", which blocks only if it equals a SMS_SUB_LEVEL pair with the same numbers.
		String key = getMGameInfo().getMLevelIndex() + "_" + (getMGameInfo().getMInsideIndex() - 1);
		for (int[] level : Const.SMS_SUB_LEVEL) {
			// Blocks only when SMS is on, the key matches, and the preference saved by
			// saveSMSSettings is absent or false. Otherwise a new game starts.
			if (Const.enableSMS && key.equals(level[0] + "_" + level[1]) && !loadSMSPreferences(key)) {
				setStatus(Status.SUBLEVEL_OPTION);
				return;
			}
		}
		setStatus(Status.GAME);
	}

	public void resetGameScene() {
		mGameScene = null;
	}

	/** stores the help and music switches with the progress */
	public void setGameInfo() {
		// Reads the switches from CommonConst, so call this after changing them to keep them
		// across launches.
		GameInformation info = getMGameInfo();
		info.setMHelpShow(CommonConst.GAME_HELP_SHOW);
		info.setMMusicOn(CommonConst.GAME_MUSIC_ON);
		info.saveGameInfo(this);
	}

	public GameInformation getMGameInfo() {
		return mStoreGameInfo.getMGameInfo();
	}

	private F2FScene getCurrentScene() {
		Scene scene = getEngine().getScene();
		// Returns null for any scene that is not an F2FScene.
		return scene instanceof F2FScene ? (F2FScene) scene : null;
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		F2FScene scene = getCurrentScene();
		// Back on the main menu, or on a scene that is not an F2FScene, falls through to the
		// default handling. Elsewhere the scene's back runs and the key is consumed.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && scene != null && scene != mMainMenuScene) {
			scene.back();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPauseGame() {
		super.onPauseGame();
		// The scene's own sounds pause first, then the background music, whatever the switch. On
		// resume the music restarts only when the switch is on.
		if (getCurrentScene() != null)
			getCurrentScene().operSound(false);
		mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
	}

	@Override
	protected void onResumeGame() {
		super.onResumeGame();
		if (getCurrentScene() != null)
			getCurrentScene().operSound(true);
		if (CommonConst.GAME_MUSIC_ON)
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
	}

	/**
	 * The level's SMS: 17 the level is bought by SMS, 19 send it?, 20 it went through, 18 it
	 * failed (the scene asks again).
	 */
	public void showMsgDialog(int pId) {
		// The scene is taken when the dialog opens, and the button listeners act on that scene.
		final F2FScene scene = getCurrentScene();
		// Not cancelable, so the dialog closes only through a button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.game_title_tips).setCancelable(false);
		switch (pId) {
		case 17:
			builder.setMessage(R.string.sms_msg_buy).setPositiveButton(android.R.string.ok, null);
			break;
		case 19:
			builder.setMessage(R.string.sms_msg_send)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							sendSMS();
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							scene.isSMSSendCanle = true;
						}
					});
			break;
		case 20:
			// Resets the send result to -1 before the success message shows.
			SMSConst.SMS_STATUS = -1;
			builder.setMessage(R.string.sms_msg_ok)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							// The scene continues only after the player confirms the success.
							scene.setSMSNextProcess();
						}
					});
			break;
		default:
			SMSConst.SMS_STATUS = -1;
			builder.setMessage(R.string.sms_msg_fail).setPositiveButton(android.R.string.ok, null);
			break;
		}
		builder.show();
	}

	private void sendSMS() {
		// The broadcast is immutable and limited to this package. Its result code is what
		// mSMSReceiver reads.
		PendingIntent sent = PendingIntent.getBroadcast(this, 0,
				new Intent(SMS_SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		// The number and text come from string resources. No delivery intent is passed, only the
		// sent one.
		SmsManager.getDefault().sendTextMessage(getString(R.string.sms_number), null,
				getString(R.string.sms_text), sent, null);
	}

	public void saveSMSSettings(String pKey) {
		// Marks the key as bought in the Const.GAME_NAME preferences that loadSMSPreferences
		// reads. A key never saved reads as false there.
		getSharedPreferences(Const.GAME_NAME, MODE_PRIVATE).edit().putBoolean(pKey, true).commit();
	}

	public boolean loadSMSPreferences(String pKey) {
		return getSharedPreferences(Const.GAME_NAME, MODE_PRIVATE).getBoolean(pKey, false);
	}
}
