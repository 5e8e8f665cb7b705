/*
 * Plain stand-in for the TV pay SDK's pay screen (com.dalsaria.dangbeipaysdknew, not served): it
 * takes the order the app hands it (extras PID, Pname, Pprice, Pdesc, order, Pchannel, isContract)
 * and closes unpaid (RESULT_CANCELED), so the app asks for no order status and nothing is bought.
 */
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.os.Bundle;

public class DalsaRiaPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }
}
