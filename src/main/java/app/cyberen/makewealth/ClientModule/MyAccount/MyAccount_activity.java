/*
 * Shows the account screen by inflating the my_account_activity layout when the activity is
 * created, and does no further setup.
 */
package app.cyberen.makewealth.ClientModule.MyAccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.cyberen.makewealth.R;

public class MyAccount_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_activity);

    }
}
