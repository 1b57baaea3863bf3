/*
 * Wallet home screen: each resume asks WalletManager for the wallet and, on success, fills the
 * list with a new balance adapter built from the balances and their descriptions. Five buttons
 * share one click handler that goes back or opens the history, bank details, top-up or payee
 * screens. The bank screen gets the saved bank details as extras only when the latest wallet reply
 * succeeded. A failed load closes this screen, while a timeout only shows its message.
 */
package online.draderio.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.R;

/**
 * The wallet's home: the balances (prime and bonus cash, reloaded on each resume), and the way to
 * the history, the bank details (prefilled with the saved ones), a top-up and the payees.
 */
public class WalletActivity extends AppCompatActivity implements WalletListener, View.OnClickListener {

    private RecyclerView balanceRecyclerView;
    private View loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.my_wallet);
        loaderLayout = findViewById(R.id.loader_layout);
        balanceRecyclerView = findViewById(R.id.balance_recyclerview);
        balanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One loop wires the five buttons to onClick, which tells them apart by id.
        for (int id : new int[]{R.id.back_imageview, R.id.history_button, R.id.bank_button, R.id.add_money_button, R.id.transfer_button}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate refreshes the balances whenever the customer
        // comes back, e.g. after a top-up or transfer.
        loaderLayout.setVisibility(View.VISIBLE);
        WalletManager.getInstance().registerWalletListener(this);
        WalletManager.getInstance().sendWalletRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.history_button:
                startActivity(new Intent(this, WalletHistoryActivity.class));
                break;
            case R.id.bank_button:
                Intent intent = new Intent(this, AddBankDetailsActivity.class);
                WalletResponsePojo walletResponsePojo = WalletManager.getInstance().getWalletResponsePojo();
                // Without a successful reply, the bank form opens with no extras.
                if (walletResponsePojo != null && walletResponsePojo.isStatus()) {
                    Wallet wallet = walletResponsePojo.getData();
                    intent.putExtra("BANK_NAME", wallet.getBank_name());
                    // The BRANCH_CODE extra carries the branch name.
                    intent.putExtra("BRANCH_CODE", wallet.getBank_branch_name());
                    intent.putExtra("IFSC_CODE", wallet.getBank_ifsc_code());
                    intent.putExtra("ACCOUNT_NAME", wallet.getBank_account_name());
                    intent.putExtra("ACCOUNT_NO", wallet.getBank_account_number());
                }
                startActivity(intent);
                break;
            case R.id.add_money_button:
                startActivity(new Intent(this, AddWalletBalanceActivity.class));
                break;
            case R.id.transfer_button:
                startActivity(new Intent(this, TransferPayeeListActivity.class));
                break;
        }
    }

    @Override
    public void onSuccessWallet() {
        loaderLayout.setVisibility(View.GONE);
        Wallet wallet = WalletManager.getInstance().getWalletResponsePojo().getData();
        // A fresh adapter each time replaces the previous one, so a resume shows the newly loaded
        // balances.
        balanceRecyclerView.setAdapter(new WalletAmountRecyclerAdapter(this, wallet.getBalance(), wallet.getPrime_desc(), wallet.getBonus_desc()));
    }

    @Override
    public void onFailedWallet() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getWalletResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        // The toast is shown before finish(), so the error stays readable after the screen closes.
        finish();
    }

    @Override
    public void onTimeoutWallet(String message) {
        loaderLayout.setVisibility(View.GONE);
        // After a timeout the screen keeps whatever balances it last showed, and the next resume
        // tries again.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
