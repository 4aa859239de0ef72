/*
 * Holds process-wide static state (the current Activity, a KholagyConvert and a CopticDate), plus
 * helpers for decrypting bundled content, hex conversion, copy and share actions, and locale
 * handling. Static getters return null until the matching setter has run, so callers must set them
 * first. Both decrypt methods build the same password from string resources and derive a 256-bit
 * AES key with PBKDF2. They then decrypt with AES-CBC, using the retrieveIv array as the IV.
 * currentSelectedTab is the only per-instance field; everything else is shared through the class.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.app.orsozoxi.KholgayBeans.CopticDate;
import com.app.orsozoxi.KholgayBeans.KholagyConvert;

import java.io.InputStream;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class app
{

	/**
	 * 16 bytes is the AES block size, which the CBC IvParameterSpec requires; retrieveIv writes
	 * its marker into the last 4 of these bytes.
	 */
	private static final int IV_SIZE = 16;

	/**
	 * Passed to deriveKeySecurely, which multiplies it by 8 to ask PBKDF2 for a 256-bit key.
	 */
	private static final int KEY_SIZE = 32;
	/**
	 * Codes 0 to 14 form one set; SHARE_PUBLIC and the FRAGMENT_ constants below reuse 0 to 2, so
	 * codes from different groups must not be compared with each other.
	 */
	public static final int COPYE = 0;
	public static final int TAFSER = 1;
	public static final int HIGHLGHT = 2;
	public static final int SHARE = 3;

	public static final int FACEBOOK_SHARE = 4;
	public static final int FACEBOOK_SCREENSHOT = 5;
	public static final int LISTEN = 6;
	public static final int SEARCH = 7;

	public static final int BOOKMARK = 8;
	public static final int ENGLISH = 9;
	public static final int FACEBOOK_INVITE = 10;

	public static final int BIBLE_INTRO = 11;
	public static final int BIBLE_ASKS = 12;
	public static final int SHOW_HIGHLIGHT = 13;
	public static final int COPY_ALL = 14;

	public static final int SHARE_PUBLIC = 0;
	public static final int SHARE_BIBLE = 1;
	public static final int SHARE_KATAMARAS = 2;

	public static final int FRAGMENT_SUGGESTION = 0;
	public static final int FRAGMENT_SCHEDULE = 1;
	public static final int FRAGMENT_TIMELINE = 2;

	/**
	 * Per instance, unlike every other field here, so each app object keeps its own tab.
	 */
	private int currentSelectedTab;

	public final static String PREFS_NAME = "RadioOrsozoxi";

	/**
	 * Static fields shared across the process; they stay null until setActivity or
	 * setKholagyConvert runs.
	 */
	public static Activity activity;
	public static KholagyConvert kholagyConvert;

	public static Activity getActivity()
	{
		return activity;
	}

	public static KholagyConvert getKholagyConvert()
	{
		return kholagyConvert;
	}

	public static void setKholagyConvert(KholagyConvert kholagyConvert)
	{
		app.kholagyConvert = kholagyConvert;
	}

	public static void setActivity(Activity activity)
	{
		app.activity = activity;
	}

	public int getCurrentSelectedTab()
	{
		return currentSelectedTab;
	}

	public void setCurrentSelectedTab(int currentSelectedTab)
	{
		this.currentSelectedTab = currentSelectedTab;
	}

	private static CopticDate copticDate;

	public static CopticDate getCopticDate()
	{
		return copticDate;
	}

	public static void setCopticDate(CopticDate copticDate)
	{
		app.copticDate = copticDate;
	}

	/**
	 * Opens the asset, reads it in one read call into a buffer sized by available(), decrypts it,
	 * and returns the UTF-8 text; a missing asset or bad padding surfaces as the thrown Exception.
	 */
	public static String decodeFile2(Context context, String password, String xmlFile) throws Exception
	{
		InputStream inputStream = context.getAssets().open(xmlFile);
		byte[] fileInBytes = new byte[inputStream.available()];
		inputStream.read(fileInBytes);
		inputStream.close();

		// the password is assembled from several string resources
		String pass=context.getResources().getString(R.string.none)+context.getResources().getString(R.string.cfive)+context.getResources().getString(R.string.ntwo)+context.getResources().getString(R.string.csix)+context.getResources().getString(R.string.nthree)+context.getResources().getString(R.string.cone)+context.getResources().getString(R.string.nfour)+context.getResources().getString(R.string.cfour)+context.getResources().getString(R.string.nfive)+context.getResources().getString(R.string.cone)+context.getResources().getString(R.string.nsix);
		// The key is re-derived with 100 PBKDF2 rounds on every call; nothing is cached.
		SecretKey key = deriveKeySecurely(pass, KEY_SIZE);

		// With PKCS7 padding, doFinal strips the pad, and a ciphertext whose length is not a
		// multiple of 16 throws.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");

		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(retrieveIv()));
		fileInBytes = cipher.doFinal(fileInBytes);
		return new String(fileInBytes, "UTF-8");
	}

	/**
	 * Base64 text is decoded to a hex string, which toByte turns into ciphertext; for example,
	 * Base64 of "0A1B" yields bytes 0x0A, 0x1B. After that, key, cipher and IV are identical to
	 * decodeFile2.
	 */
	public static String decodeText(Context context, byte[] encryptedFile, String encryptedData) throws Exception
	{
		// the input is Base64 of a hex string
		byte[] cipherText = toByte(new String(Base64.decode(encryptedData, Base64.DEFAULT)));

		// Must match decodeFile2's password piece for piece, or data encrypted for one method
		// won't decrypt with the other.
		String pass=context.getResources().getString(R.string.none)+context.getResources().getString(R.string.cfive)+context.getResources().getString(R.string.ntwo)+context.getResources().getString(R.string.csix)+context.getResources().getString(R.string.nthree)+context.getResources().getString(R.string.cone)+context.getResources().getString(R.string.nfour)+context.getResources().getString(R.string.cfour)+context.getResources().getString(R.string.nfive)+context.getResources().getString(R.string.cone)+context.getResources().getString(R.string.nsix);

		SecretKey key = deriveKeySecurely(pass, KEY_SIZE);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(retrieveIv()));
		cipherText = cipher.doFinal(cipherText);
		return new String(cipherText, "UTF-8");
	}

	// zero bytes with the last four set to "orso"; also used as the PBKDF2 salt
	private static byte[] retrieveIv()
	{
		byte[] ivInBytes = new byte[IV_SIZE];
		String outWord = "orso";
		// getBytes uses the platform charset; these four ASCII letters give exactly 4 bytes,
		// filling indexes 12 to 15.
		System.arraycopy(outWord.getBytes(), 0, ivInBytes, IV_SIZE-4, 4);
		return ivInBytes;
	}

	private static SecretKey deriveKeySecurely(String password, int keySizeInBytes)
	{
		// Key length in bits is keySizeInBytes * 8, so KEY_SIZE 32 gives 256.
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), retrieveIv(), 100, keySizeInBytes * 8);

		try
		{
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			byte[] raw = keyFactory.generateSecret(keySpec).getEncoded();
			return new SecretKeySpec(raw, "AES");
		} catch (Exception e)
		{
			// Checked crypto exceptions are wrapped as unchecked, so callers need not declare
			// them.
			throw new RuntimeException("Deal with exceptions properly!", e);
		}
	}

    /**
     * Reads two hex characters per byte; an odd trailing character is dropped by the length / 2
     * sizing, and a non-hex pair throws NumberFormatException. Example: "7F80" gives 127, then
     * Integer 128, which byteValue wraps to -128.
     */
    public static byte[] toByte(String input) {
        byte[] bytes = new byte[input.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = Integer.valueOf(input.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }
   
   /**
    * A null array gives "", and each byte becomes two uppercase hex digits.
    */
   public static String toHex(byte[] buf)
   {
      if (buf == null)
         return "";
      StringBuffer result = new StringBuffer(2*buf.length);
      for (int i = 0; i < buf.length; i++) {
         appendHex(result, buf[i]);
      }
      return result.toString();
   }
   private final static String HEX = "0123456789ABCDEF";
   private static void appendHex(StringBuffer sb, byte b)
   {
      // Masking with 0x0f stops sign extension: for b = -1 (0xFF), (b>>4)&0x0f is 15, so the
      // output is "FF".
      sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
   }
	public static void copyText(Activity act,String text)
	{


		// Uses the older android.text ClipboardManager, whose setText takes plain text directly.
		ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
		Toast.makeText(act,R.string.copy_done,Toast.LENGTH_LONG).show();
	}

	public static void shareText(Activity act,String text)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The shared text gets the localized message and the site address appended, each on its
		// own line.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text+"\n"+act.getString(R.string.message_from_orsozoxi)+"\nhttps://www.radio-station.example/");

		act.startActivity(Intent.createChooser(sharingIntent, act.getString(R.string.fb_share)));

	}

	/**
	 * Only the language code is compared, so Arabic in any region returns true.
	 */
	public static boolean isArabicLocale()
	{
		String lag=Locale.getDefault().getLanguage();
		if(lag.equals("ar"))
			return true;
		else
			return false;
	}

	public static void updateLanguage(Context ctx, String lang)
	{
		// An empty lang leaves the configuration unchanged; a null lang passes this check and
		// reaches new Locale, which throws.
		if(!"".equals(lang))
		{
			Locale locale = new Locale(lang);
			// Changing the JVM default means isArabicLocale reports the new language afterwards.
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			config.locale = locale;
			// A fresh Configuration is used, so only its locale is set; only ctx's resources are
			// updated.
			ctx.getResources().updateConfiguration(config, dm);
		}
	}
	
	public static String getSqKey(Activity act)
	{
		// Joins resource strings in a different order from the decrypt password; the result is
		// built anew on each call.
		String pass=act.getString(R.string.mm)+act.getString(R.string.cone)+act.getString(R.string.none)+act.getString(R.string.bb)+act.getString(R.string.cfour)+act.getString(R.string.ntwo)+act.getString(R.string.mm)+act.getString(R.string.cone)+act.getString(R.string.nthree)+act.getString(R.string.csix)+act.getString(R.string.nfour)+act.getString(R.string.cfive)+act.getString(R.string.nfive);
		return pass;
	}
}
