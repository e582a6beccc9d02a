/*
 * Carries a batch of camera attributes in parallel maps that all use the same integer index, and
 * travels as the Serializable "transfer_all" intent extra that TransferAllActivity reads. Each
 * getter looks up one map by index and substitutes a default when the entry is missing, an empty
 * string or false for the viewer flag, so callers can test isEmpty() instead of null.
 * getViewerCred is the exception and returns null for a missing index.
 */
package com.evrolor.icam;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class TransferHelper implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String tag = TransferHelper.class.getSimpleName();
	private int mCount = 0;
	private Map<Integer, String> mAmids = new HashMap<Integer, String>();
	private Map<Integer, Boolean> mViewers = new HashMap<Integer, Boolean>();
	private Map<Integer, String> mUuids = new HashMap<Integer, String>();
	private Map<Integer, String> mCreds = new HashMap<Integer, String>();
	private Map<Integer, String> mMacs = new HashMap<Integer, String>();
	private Map<Integer, String> mFwVers = new HashMap<Integer, String>();
	private Map<Integer, String> mDisplayNames = new HashMap<Integer, String>();
	private Map<Integer, String> mModels = new HashMap<Integer, String>();
	private Map<Integer, String> mSubModels = new HashMap<Integer, String>();

	/**
	 * The count is the size of the amid map, so indices 0 to count-1 are taken as valid; any other
	 * map may lack an entry there and then falls back to its default.
	 */
	public int getCount() {
		return mAmids.size();
	}

	public String getAmid(int index) {
		String amid = mAmids.get(index);
		if (amid == null) {
			amid = "";
		}
		return amid;
	}

	public Boolean isViewer(int index) {
		Boolean viewer = mViewers.get(index);
		if (viewer == null) {
			viewer = false;
		}
		return viewer;
	}

	public String getUuid(int index) {
		String uuid = mUuids.get(index);
		if (uuid == null) {
			uuid = "";
		}
		return uuid;
	}

	/**
	 * Unlike the other getters there is no empty-string default here, so a missing credential
	 * comes back as null.
	 */
	public String getViewerCred(int index) {
		String cred = mCreds.get(index);
		return cred;
	}

	public String getMac(int index) {
		String mac = mMacs.get(index);
		if (mac == null) {
			mac = "";
		}
		return mac;
	}

	public String getFwver(int index) {
		String fw = mFwVers.get(index);
		if (fw == null) {
			fw = "";
		}
		return fw;
	}

	public String getDisplayName(int index) {
		String displayName = mDisplayNames.get(index);
		if (displayName == null) {
			displayName = "";
		}
		return displayName;
	}

	public String getModel(int index) {
		String model = mModels.get(index);
		if (model == null) {
			model = "";
		}
		return model;
	}

	public String getSubModel(int index) {
		String subModel = mSubModels.get(index);
		if (subModel == null) {
			subModel = "";
		}
		return subModel;
	}
}
