/*
 * Keeps one player's level progress as a lazily loaded singleton: the current level, the highest
 * finished level, a click count and the level cap. Each change that matters is saved at once as
 * Base64 of a short JSON object, under a preference key built from the group id; getInstance reads
 * back group 0. Click count increases are posted to the rank event bus when the app may report.
 * The dirty flag lets a count be re-sent even if it did not grow.
 */
package com.telnelor.tingmusic;

import android.text.TextUtils;
import android.util.Base64;

import com.telnelor.common.json.JsonEntity;
import com.telnelor.util.AppIdentity;
import com.wtgame.rank.app.RankUpdateEvent;
import com.wtgame.rank.events.RankEventBus;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏进度的关卡进度控制....
 * 
 * */
public class LevelProgress extends JsonEntity {


	/**
	 * 默认上限值, 首次调用后缓存
	 * 
	 * */
	public static final int getDefaultCap() {
		// Returns 5 on every call: the first call stores 5 in the cache and later calls read it
		// back.
		int result = 5;
		if (cachedDefaultCap > 0) {
			result = cachedDefaultCap;
		} else {
            cachedDefaultCap = 5;
		}
		return result;
	}

	private static int cachedDefaultCap = -1;

	private static final long serialVersionUID = -5354865165059702205L;

	private static LevelProgress instance;

	public static LevelProgress getInstance() {
		if (instance == null) {
			String encoded = AppPrefs.getStoredValue(prefKey(0));
			LevelProgress loaded = parseEncoded(encoded);
			// Stored data is kept only for group 0 with a cap of 164. Anything else, including
			// data missing these keys (which read back as group 1 and cap 1), is replaced by a
			// fresh progress at level 1.
			if (loaded != null && (loaded.groupId != 0 || loaded.maxLevel != 164)) {
				loaded = null;
			}

			if (loaded == null) {
				loaded = new LevelProgress(164);
			}
			instance = loaded;
		}

		return instance;
	}

	private static String prefKey(int group) {
		// Group 0 gives the key "n2_tz_l_0".
		return "n2_tz_l_" + group;
	}

	/** User level. */
	public int level = 0;

	/** 已经完成的关卡的计数. */
	public int finishedLevel = 0;

	/** 点击计数 */
	public int clickCount = 0;

	/** 是否脏数据... */
	public boolean dirty = false;

	/** 分组ID */
	public int groupId = 0;

	/** Max level number. */
	public int maxLevel;

	/**
	 * The public constructor leaves maxLevel 0, so clampLevel returns 0 and setLevel ignores every
	 * value until readFrom sets a cap.
	 */
	public LevelProgress() {
		this(0);
	}

	private LevelProgress(int maxLevel) {
		this.maxLevel = maxLevel;
		this.level = 1;
		this.finishedLevel = 0;
	}

	//
	// IO, serialization, and persistence.
	//

	private static LevelProgress parseEncoded(String encoded) {
		if (TextUtils.isEmpty(encoded)) {
			return null;
		}
		byte[] data = Base64.decode(encoded, Base64.DEFAULT);
		try {
			// The bytes are read as UTF-8 JSON and parsed by the base class; any exception gives
			// null, so getInstance falls back to a new progress.
			return parse(LevelProgress.class, new String(data, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存到本地存储.
	 * */
	private static void saveState(LevelProgress progress) {
		if (progress != null) {
			String key = prefKey(progress.groupId);
			// A failed encode gives null, and setStoredValue then removes the key rather than
			// storing anything.
			String value = progress.encode();
			AppPrefs.setStoredValue(key, value);
		}
	}

	private String encode() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("l", this.level);
			jsonObject.put("f_l", this.finishedLevel);
			jsonObject.put("g_id", this.groupId);
			jsonObject.put("m_l", this.maxLevel);
			jsonObject.put("c_r", this.clickCount);
			byte[] data = jsonObject.toString().getBytes("UTF-8");
			String encoded = Base64.encodeToString(data, Base64.DEFAULT);
			// Base64.DEFAULT ends the output with a newline, which trim removes before it is
			// stored.
			return encoded.trim();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps a value within 1..maxLevel: with a cap of 164, -3 becomes 1 and 200 becomes 164.
	 */
	public final int clampLevel(int clampL) {
		if (clampL <= 0) {
			clampL = 1;
		}
		if (clampL > maxLevel) {
			clampL = maxLevel;
		}
		return clampL;
	}

	@Override
	protected final void readFrom(JSONObject obj) {
		// Missing keys fall back to level 1, group 1, cap 1 and zero counts. Level and
		// finishedLevel are then clamped to the cap, level to at least 1 and finishedLevel to at
		// least 0.
		this.level = obj.optInt("l", 1);
		this.finishedLevel = obj.optInt("f_l", 0);
		this.groupId = obj.optInt("g_id", 1);
		this.maxLevel = obj.optInt("m_l", 1);
		this.clickCount = obj.optInt("c_r", 0);

		if (this.level > maxLevel) {	// 当前级别,大于了总共级别...
			this.level = maxLevel;
		}
		if (this.level <= 0) {
			this.level = 1;
		}

		if (this.finishedLevel < 0) {
			this.finishedLevel = 0;
		}
		if (this.finishedLevel > maxLevel) {
			this.finishedLevel = maxLevel;
		}
	}

	/**
	 * 设置当前关卡
	 * */
	public final void setLevel(int def) {
		// A level is accepted only up to one past the highest finished level and within
		// 1..maxLevel: with finishedLevel 3, setLevel(4) is saved but setLevel(5) is ignored.
		if (finishedLevel + 1 < def) {
			return;
		}
		if (def <= 0 || def > maxLevel) {
			return;
		}
		level = def;
		saveState(this);
	}

	public final void updateClickCount(int newClick) {
		// Acts only when the count grew or incrementClick left it dirty: with clickCount 10 and
		// dirty false, 8 does nothing and 12 is stored, posted and saved.
		if (newClick > clickCount || dirty) {
			clickCount = newClick;
			if (AppIdentity.canReport(ShareApplication.getInstance())) {
				RankEventBus.post(new RankUpdateEvent(clickCount));
			}
			// The flag is cleared even when reporting is not allowed, so a later report needs a
			// new increment or a larger count.
			dirty = false;
			saveState(this);
		}
	}

	public final boolean isUnlocked() {
		// True once the current level has been finished, e.g. level 4 with finishedLevel 4 or
		// more.
		if (finishedLevel >= level) {
			return true;
		} else {
			return false;
		}
	}

	public final void incrementClick() {
		clickCount++;
		// Marks the count dirty so the next reportCurrent posts it even though its value is
		// unchanged.
		dirty = true;
		saveState(this);
	}

	public final void reportCurrent() {
		// Passing the current value means this only reports when the dirty flag is set.
		updateClickCount(clickCount);
	}

	public final boolean canLevelUp() {
		// False once level reaches the cap.
		return !(level >= maxLevel);
	}

	public final void levelUp() {
		// At the cap the level stays put and only the finished mark is raised: levelUp on level
		// 164 of 164 sets finishedLevel to 164 and saves.
		if (level >= maxLevel) { // 已到达最大的关卡..
			if (finishedLevel < level) {
				finishedLevel = level;
				saveState(this);
			}
			return;
		}

		// If the player has skipped levels, only count the last level
		// as "finished".
		if (finishedLevel < level) {
			finishedLevel = level;
		}

		// From level 4 with finishedLevel 2, this leaves finishedLevel 4 and level 5.
		level++; // Level up next to top level.
		saveState(this);
	}

	public final void markLevelDone() {
		// Saves only when the finished mark actually rises.
		if (finishedLevel < level) {
			finishedLevel = level;
			saveState(this);
		}
	}
}
