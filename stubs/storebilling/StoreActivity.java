/* Stand-in for the store's purchase screen (outside code, not available here): asks the stand-in
 * billing service for the answer, sets the result and finishes at once. */
package storebilling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String json = StoreBilling.getInstance().purchase(intent.getStringExtra(StoreBilling.EXTRA_SKU),
                intent.getStringExtra(StoreBilling.EXTRA_TYPE), intent.getStringExtra(StoreBilling.EXTRA_PAYLOAD));

        Intent data = new Intent();
        if (json != null) {
            data.putExtra(StoreBilling.RESPONSE_CODE, StoreBilling.RESULT_OK);
            data.putExtra(StoreBilling.PURCHASE_DATA, json);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra(StoreBilling.RESPONSE_CODE, StoreBilling.RESULT_USER_CANCELED);
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
