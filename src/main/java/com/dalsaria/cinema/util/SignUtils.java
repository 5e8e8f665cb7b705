/*
 * getSign hashes this package's first signing certificate with MD5 and returns it as lower-case
 * hex, two characters per byte, or "" on any failure. getValidate and getStr join fixed literals,
 * the result of getGbs(2, 5) and string resources into one string. getGbs finds the least common
 * multiple by counting upward.
 */
package com.dalsaria.cinema.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;

import java.security.MessageDigest;

public class SignUtils {

    public static String getSign() {
        try {
            PackageInfo packageInfo = DBCinemaApplication.instance.getPackageManager()
                    .getPackageInfo(DBCinemaApplication.instance.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // Only the first signature is used, even when the package has more than one.
            Signature signature = packageInfo.signatures[0];
            StringBuilder hexString = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(signature.toByteArray());
            byte[] digest = messageDigest.digest();

            int b;
            for (byte index : digest) {
                b = 0xFF & index;
                // Bytes below 0x10 get a leading zero so each byte is exactly two characters, e.g.
                // 0x0a becomes "0a".
                if (Integer.toHexString(b).length() == 1) {
                    hexString.append("0").append(Integer.toHexString(b));
                } else {
                    hexString.append(Integer.toHexString(b));
                }
            }

            return hexString.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getValidate() {
        return "YOUR_VALIDATE_PART1" + getGbs(2, 5) + "YOUR_VALIDATE_PART2" + DBCinemaApplication.instance.getResources().getString(R.string.bk4);
    }

    public static String getStr() {
        return "YOUR_STR_PREFIX" + DBCinemaApplication.instance.getResources().getString(R.string.bk5);
    }

    // 最小公倍数
    public static int getGbs(int a, int b) {
        // Counts up from 1 to a*b and returns the first number divisible by both. For example, (2,
        // 5) gives 10 and (4, 6) gives 12. If either argument is 0, the loop never runs and 0 is
        // returned.
        int min = 1;
        while (min <= a * b) {
            if (min % a == 0 && min % b == 0) {
                return min;
            }
            min++;
        }
        return a * b;
    }

}
