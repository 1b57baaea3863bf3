/*
 * Dialog that shows the payee's name and e-mail from its arguments and sends a transfer of the
 * typed amount to that payee through WalletManager. The click registers this dialog as the
 * transfer listener before sending; success shows the server's message and dismisses, while a
 * failure or timeout hides the loader and leaves the dialog open for another try.
 */
package online.draderio.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import online.draderio.R;

/**
 * Dialog that transfers wallet money to the payee of its arguments (EMAIL, NAME, PAYEE_ID); it
 * closes once the transfer is done.
 */
public class TransferWalletMoneyFragment extends DialogFragment implements MoneyTransferListener {

    private EditText amountEditText;
    private View loaderLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_wallet_money, container, false);
        // Read once and held final so the click listener can send it.
        final String payeeId = getArguments().getString("PAYEE_ID");
        ((TextView) view.findViewById(R.id.name_textview)).setText(getArguments().getString("NAME"));
        ((TextView) view.findViewById(R.id.email_textview)).setText(getArguments().getString("EMAIL"));
        amountEditText = view.findViewById(R.id.amount_edittext);
        loaderLayout = view.findViewById(R.id.loader_layout);
        view.findViewById(R.id.transfer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountEditText.getText().toString().trim();
                // Only empty input is stopped here; any other text goes to the server as typed.
                if (amount.isEmpty()) {
                    amountEditText.setError(getString(R.string.error_wallet_amount));
                    return;
                }
                loaderLayout.setVisibility(View.VISIBLE);
                // Registered before sending so the reply's callback reaches this dialog.
                WalletManager.getInstance().registerMoneyTransferListener(TransferWalletMoneyFragment.this);
                WalletManager.getInstance().sendMoneyTransferRequest(payeeId, amount);
            }
        });
        return view;
    }

    @Override
    public void onSuccessMoneyTransfer() {
        Toast.makeText(getContext(), WalletManager.getInstance().getMoneyTransferResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onFailedMoneyTransfer() {
        loaderLayout.setVisibility(View.GONE);
        // getErrorMessage reads the reply's error object, the server's reason for refusing the
        // transfer.
        Toast.makeText(getContext(), WalletManager.getInstance().getMoneyTransferResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutMoneyTransfer(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
