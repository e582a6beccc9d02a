/*
 * Static helpers with no shared state: hex digests, string formatting, random strings, device
 * identifiers and capability checks, and date arithmetic.
 */
package com.evrolor.icam.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class MiscUtils {
	
	public static String toHex(byte[] bytes) {
		// Sign 1 makes the bytes a non-negative number, and a width of two digits per byte
		// restores the leading zeros BigInteger drops, so {0x00, 0x1f} gives 001f.
		BigInteger bi = new BigInteger(1, bytes);
		return String.format("%0" + (bytes.length << 1) + "x", bi);
	}
	
    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex digits.
     */
    public static String md5(String s) {
    	byte[] digest = null;
    	try {
    		MessageDigest md = MessageDigest.getInstance("MD5");
        	md.update(s.getBytes("UTF-8"));
    		digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    	return toHex(digest);
    }
    
    /**
     * Works like md5 but with SHA-256, giving 64 hex digits.
     */
    public static String sha256(String s) {
    	byte[] digest = null;
    	try {
    		MessageDigest md = MessageDigest.getInstance("SHA-256");
        	md.update(s.getBytes("UTF-8"));
    		digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    	return toHex(digest);
    }
    
	public static String stripRevisionSuffix(String s) {
		// Removes one trailing .r followed by lowercase letters or digits, so 1.2.3.r45 becomes
		// 1.2.3 while 1.2.3 stays unchanged.
		return s.replaceAll("\\.r[0-9a-z]+$", "");
	}
	
	public static String formatMacAddress(String raw) {
		// Expects at least 12 characters and puts a colon after every two, so 001a2b3c4d5e becomes
		// 00:1a:2b:3c:4d:5e. Shorter input throws StringIndexOutOfBoundsException, and characters
		// beyond the twelfth are ignored.
		return String.format("%s:%s:%s:%s:%s:%s", 
				raw.substring(0, 2),
				raw.substring(2, 4),
				raw.substring(4, 6),
				raw.substring(6, 8),
				raw.substring(8, 10),
				raw.substring(10, 12));
	}

	public static String getByteOrderMark() {
		String bom = null;
		byte bArr[] = new byte[3];
		bArr[0] = -17;
		bArr[1] = -69;
		bArr[2] = -65;
		try {
			bom = new String(bArr,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			bom = "";
		}
		return bom;
	}
	
	public static boolean canMakeCalls(Context context) {
		// Needs both the CALL_PHONE permission and a phone type other than none; the permission is
		// checked first.
		if (context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}

		TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephoneManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}
	
	public static String randomAlphanumeric(int start, int end) {
		if (start > end) {
			return null;
		}
		
		Random rand = new Random();
		// When start < end the length runs from start+1 up to end inclusive and is never start
		// itself; start 4 and end 8 give 5 to 8 characters. Reversed bounds return null.
		int len = (start == end) ? start : start + 1 + rand.nextInt(end - start);
		StringBuilder sb = new StringBuilder(len);
		String str = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcedefhijklmnopqrstuvwxyz";
		
		for (int i = 0; i < len; i++) {
			sb.append(str.charAt(rand.nextInt(str.length())));
		}
		
		return sb.toString();
	}
	
	public static String randomAlphanumeric(int len) {
		// Negative lengths yield an empty string rather than failing.
		if (len < 0) {
			return "";
		}
		
		Random rand = new Random();
		StringBuilder sb = new StringBuilder(len);
		String str = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcedefhijklmnopqrstuvwxyz";
		
		for (int i = 0; i < len; i++) {
			sb.append(str.charAt(rand.nextInt(str.length())));
		}
		
		return sb.toString();
	}
	
	public static String getAndroidId(Context context) {
		  return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
	}
	
	public static long getReferenceTime() {
		
		// Parses a fixed timestamp in the default time zone and returns its epoch milliseconds. If
		// parsing fails, the current time is returned instead.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
		Date referenceTime = new Date();
		try {
			referenceTime = dateFormat.parse("1984/01/24 11:11:11");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return referenceTime.getTime();
	}
	
	public static boolean isSameDay(Date d1, Date d2) {
		TimeZone tz = TimeZone.getDefault();
		// Shifts each instant by the zone offset in effect at that moment, then counts whole days,
		// so times within one local day give equal quotients. For example, at UTC+2, 23:30 local
		// and 00:30 local the next day get different day numbers.
		long t1 = (d1.getTime() + tz.getOffset(d1.getTime())) / (24 * 60 * 60 * 1000);
		long t2 = (d2.getTime() + tz.getOffset(d2.getTime())) / (24 * 60 * 60 * 1000);
		return t1 == t2;
	}
	
	public static boolean isBitNineSet(int data) {
		// Tests the bit worth 512, so 0x200 gives true and 0x1FF gives false.
		int mask = 1 << 9;
		if (1 == ((data & mask) >> 9)) {
			return true;
		} else {
			return false;
		}
	}
	
}
