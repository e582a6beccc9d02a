/*
 * Turns a numeric bye reason into either user-facing text from string resources or a
 * constant-style code name. The two methods are independent: reason 2, for example, gets the named
 * code BYE_REASON_NO_OFFER but only the generic text. Neither method validates its input; unknown
 * values fall through to a default.
 */
package app.device.status;

import android.content.Context;

import eu.evrolor.cerebro.R;

public class ByeReason {
	public static String getByeReasonText(Context context, int byeReason) {
		String byeReasonText;
		// Starts at the generic resource. Only reasons 1, 3, 13 and 17 replace it, and the check
		// after the lookup relies on this default staying unchanged for every other value.
		int resId = R.string.bye_reason_none;

		switch (byeReason) {
			case 1:
				resId = R.string.bye_reason_privacy_mode;
				break;
			case 3:
				resId = R.string.live_view_is_currently_being_accessed_by_another_user;
				break;
			case 13:
				resId = R.string.bye_reason_invalid_credential;
				break;
			case 17:
				resId = R.string.bye_reason_not_ready;
				break;
		}

		byeReasonText = context.getResources().getString(resId);
		// Unmapped reasons get their numeric code appended
		if (resId == R.string.bye_reason_none) {
			byeReasonText += byeReason;
		}

		return byeReasonText;
	}

	/**
	 * Each reason from 1 to 17 has its own code. Zero, negative values and anything above 17 fall
	 * through to BYE_REASON_NONE. Case order has no effect because every case breaks.
	 */
	public static String getByeReasonCode(int byeReason) {
		String byeReasonCode;

		switch (byeReason) {
			case 2:
				byeReasonCode = "BYE_REASON_NO_OFFER";
				break;
			case 3:
				byeReasonCode = "BYE_REASON_BUSY";
				break;
			case 6:
				byeReasonCode = "BYE_REASON_CANNOT_PARSE_CANDIDATE";
				break;
			case 7:
				byeReasonCode = "BYE_REASON_CANNOT_CREATE_CANDIDATE";
				break;
			case 8:
				byeReasonCode = "BYE_REASON_CANNOT_ADD_CANDIDATE";
				break;
			case 9:
				byeReasonCode = "BYE_REASON_CANNOT_PARSE_SDP";
				break;
			case 10:
				byeReasonCode = "BYE_REASON_CANNOT_CREATE_SDP";
				break;
			case 11:
				byeReasonCode = "BYE_REASON_CANNOT_INITIALIZE_PEERCONNECTION";
				break;
			case 12:
				byeReasonCode = "BYE_REASON_EMPTY_TYPE_RECEIVED";
				break;
			case 4:
				byeReasonCode = "BYE_REASON_UNKNOWNMSG_RECEIVED";
				break;
			case 5:
				byeReasonCode = "BYE_REASON_NO_CONNID";
				break;
			case 14:
				byeReasonCode = "BYE_REASON_NO_CRED";
				break;
			case 15:
				byeReasonCode = "BYE_REASON_TIMEOUT_START_STREAMING";
				break;
			case 1:
				byeReasonCode = "BYE_REASON_PRIVACY_MODE";
				break;
			case 16:
				byeReasonCode = "BYE_REASON_CONNECTION_DISCONNECTED";
				break;
			case 13:
				byeReasonCode = "BYE_REASON_INVALID_CREDENTIAL";
				break;
			case 17:
				byeReasonCode = "BYE_REASON_NOT_READY";
				break;
			default:
				byeReasonCode = "BYE_REASON_NONE";
				break;
		}

		return byeReasonCode;
	}
}
