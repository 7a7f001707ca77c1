/*
 * Acts as a launcher that hands a fixed order to another installed app. The user types a channel
 * id and a target package name, and the button looks up that package's launch intent. It attaches
 * the typed channel id and a set of hard-coded order values as string extras, then starts the
 * target app and closes itself. Nothing is kept between clicks: each press reads the fields
 * afresh.
 */
package com.zentanor.i3dclone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The field views are looked up once here and captured by the click listener below, so
        // each click reads their current text.
        EditText txt_channel_id = findViewById(R.id.txt_channel_id);
        EditText txt_package_name = findViewById(R.id.txt_package_name);

        Button btn_run = findViewById(R.id.btn_run);

        btn_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channel_id =  txt_channel_id.getText().toString();
                String package_name =  txt_package_name.getText().toString();
                // Both fields must be non-empty before anything happens. Length is checked without
                // trimming, so a field holding only spaces passes. If either field is empty the
                // click is silently ignored, with no message to the user.
                if(channel_id.length() > 0 && package_name.length() > 0) {
                    //PLEASE REPLACE with correct VARIABLES
                    String order_id = "191017-0123";
                    String keycode = "YOUR_KEYCODE";
                    String currency = "MYR";
                    String integrationCode= "YOUR_INTEGRATION_CODE";
                    String clientCode = "0254";
                    // Every amount is passed as a string, and the amounts use different numbers of
                    // decimal places, so the receiving app has to parse each one itself.
                    String subtotal = "9.000000";
                    String grandTotal = "9.5000";
                    String totalTax = "0.540000";
                    String round = "+0.01";
                    String domain = "shop.example";
                    // Holds a JSON array of five line items, ids 456 to 460. Each item has a
                    // string product_price and a numeric total_price. The array is sent as one raw
                    // string and is not parsed or checked here.
                    String tempOrderJson = "[{\"attribute_detail_id\":\"\",\"attribute_detail_name\":\"\",\"attribute_detail_price\":\"\",\"attribute_id\":\"\",\"attribute_name\":\"\",\"id\":\"456\",\"product_fullname\":\"Ala Carte Chicken - 2 PCS\",\"product_id\":\"12613\",\"product_name\":\"Ala Carte Chicken - 2 PCS\",\"product_price\":\"10.0000\",\"product_qty\":\"1\",\"tax_code\":\"\",\"tax_percent\":\"0\",\"total_price\":10,\"updated\":1},{\"attribute_detail_id\":\"\",\"attribute_detail_name\":\"\",\"attribute_detail_price\":\"\",\"attribute_id\":\"\",\"attribute_name\":\"\",\"id\":\"457\",\"product_fullname\":\"Ala Carte Chicken - 2 PCS\",\"product_id\":\"12613\",\"product_name\":\"Ala Carte Chicken - 2 PCS\",\"product_price\":\"9.5000\",\"product_qty\":\"1\",\"tax_code\":\"\",\"tax_percent\":\"0\",\"total_price\":9.5,\"updated\":1},{\"attribute_detail_id\":\"\",\"attribute_detail_name\":\"\",\"attribute_detail_price\":\"\",\"attribute_id\":\"\",\"attribute_name\":\"\",\"id\":\"458\",\"product_fullname\":\"Ala Carte Chicken - 9 PCS\",\"product_id\":\"12616\",\"product_name\":\"Ala Carte Chicken - 9 PCS\",\"product_price\":\"42.3000\",\"product_qty\":\"1\",\"tax_code\":\"\",\"tax_percent\":\"0\",\"total_price\":42.3,\"updated\":1},{\"attribute_detail_id\":\"\",\"attribute_detail_name\":\"\",\"attribute_detail_price\":\"\",\"attribute_id\":\"\",\"attribute_name\":\"\",\"id\":\"459\",\"product_fullname\":\"Ala Carte Chicken - 3 PCS\",\"product_id\":\"12614\",\"product_name\":\"Ala Carte Chicken - 3 PCS\",\"product_price\":\"14.1000\",\"product_qty\":\"1\",\"tax_code\":\"\",\"tax_percent\":\"0\",\"total_price\":14.1,\"updated\":1},{\"attribute_detail_id\":\"\",\"attribute_detail_name\":\"\",\"attribute_detail_price\":\"\",\"attribute_id\":\"\",\"attribute_name\":\"\",\"id\":\"460\",\"product_fullname\":\"Ala Carte Chicken - 5 PCS\",\"product_id\":\"12615\",\"product_name\":\"Ala Carte Chicken - 5 PCS\",\"product_price\":\"23.5000\",\"product_qty\":\"1\",\"tax_code\":\"\",\"tax_percent\":\"0\",\"total_price\":23.5,\"updated\":1}]";
                    // Returns null when the package is not installed or has no launcher activity.
                    // In that case the click does nothing.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(package_name);
                    if (intent != null) {
                        // Starts the target app in its own task instead of on top of this
                        // activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The same typed value is sent under both client_id and channel_id. The
                        // receiver reads extras by these exact key strings, so renaming any key
                        // breaks the handoff.
                        intent.putExtra("client_id", channel_id);
                        intent.putExtra("channel_id", channel_id);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("keycode", keycode);
                        intent.putExtra("currency", currency);
                        intent.putExtra("integrationCode", integrationCode);
                        intent.putExtra("clientCode", clientCode);
                        intent.putExtra("subtotal", subtotal);
                        intent.putExtra("grandTotal", grandTotal);
                        intent.putExtra("totalTax", totalTax);
                        intent.putExtra("round", round);
                        intent.putExtra("domain", domain);
                        intent.putExtra("tempOrderJson", tempOrderJson);
                        startActivity(intent);
                        // Closes this activity after the launch, so it is not left open behind the
                        // target app.
                        finish();
                    }
                }
            }});
    }

}
