/*
 * Drives the wallet screens under Robolectric against the test shop server, logged in as customer
 * 1, whose wallet JSON is kept so tests can edit or inspect the server's data directly. Screens
 * load asynchronously, so each step waits on a view, an adapter count or the latest toast before
 * acting; a screen started by a click is built from the Intent the shadow recorded. The flows
 * cover balances and a top-up through the payment page, paging the history, saving bank details,
 * and adding, paying and deleting a payee.
 */
package online.draderio.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.payment.PaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WalletScreensTest extends ShopServerTest {

    /**
     * Gson returns the nested object itself, so edits here change what the server answers and
     * reads here show what it stored.
     */
    private JsonObject wallet;

    @Before
    public void logIn() {
        server.session("").customerId = "1";
        wallet = server.data.getAsJsonObject("accounts").getAsJsonObject("wallets").getAsJsonObject("1");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Waits until the most recent toast shown has exactly this text.
     */
    private static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balancesThenTopUpThroughThePaymentPage() throws Exception {
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity activity = controller.get();
        RecyclerView balances = activity.findViewById(R.id.balance_recyclerview);
        // Two rows, prime cash then the second balance, appear once the wallet reply is bound.
        await(() -> balances.getChildCount() == 2);
        assertEquals("\u20b9 500.00", ((TextView) balances.getChildAt(0).findViewById(R.id.amount_textview)).getText().toString());
        assertEquals("\u20b9 50.00", ((TextView) balances.getChildAt(1).findViewById(R.id.amount_textview)).getText().toString());
        activity.findViewById(R.id.history_button).performClick();
        // The click only records the started Intent; the test checks its target without building
        // that screen.
        assertEquals(WalletHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.add_money_button).performClick();
        AddWalletBalanceActivity topUp = Robolectric.buildActivity(AddWalletBalanceActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RadioGroup methods = topUp.findViewById(R.id.method_radiogroup);
        await(() -> methods.getChildCount() == 2);
        RecyclerView amounts = topUp.findViewById(R.id.amount_recyclerview);
        // The fourth preset amount fills the amount field with 250.
        amounts.getChildAt(3).findViewById(R.id.amount_textview).performClick();
        assertEquals("250", ((EditText) topUp.findViewById(R.id.amount_edittext)).getText().toString());
        methods.check(methods.getChildAt(0).getId());
        topUp.findViewById(R.id.proceed_button).performClick();
        // Proceeding finishes the top-up screen; the Intent it started is built into the payment
        // screen below.
        await(topUp::isFinishing);
        Intent payment = shadowOf(topUp).getNextStartedActivity();
        // Set before the payment screen loads its page, so the server treats the payment as paid.
        server.billingPays = true;
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        await(() -> "Payment received".equals(((TextView) page.findViewById(R.id.result_textview)).getText().toString()));

        // Pausing and resuming the wallet screen must fetch the balance again, now 500 + 250 =
        // 750.
        controller.pause().resume();
        await(() -> "\u20b9 750.00".equals(((TextView) balances.getChildAt(0).findViewById(R.id.amount_textview)).getText().toString()));
    }

    @Test
    public void historyPagedToItsEnd() throws Exception {
        JsonArray history = wallet.getAsJsonArray("history");
        // Nine copies of the first entry are appended; pages of 10 then 2 leave 12 entries in all,
        // so the history started with 3.
        for (int i = 0; i < 9; i++) {
            history.add(history.get(0).deepCopy());
        }
        WalletHistoryActivity activity = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.transaction_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last row loads the next page, which holds only the remaining 2 entries.
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);
        // Scrolling to the end again asks for a page past the end; the failed reply must add no
        // rows and must not close the screen.
        list.scrollToPosition(11);
        await(() -> !WalletManager.getInstance().getWalletHistoryResponsePojo().isStatus());
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bankDetailsRefusedWithAnEmptyFieldThenSavedAndOfferedAgain() throws Exception {
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        // Waits until the wallet reply has set the balance adapter before opening bank details.
        await(() -> ((RecyclerView) wallet.get().findViewById(R.id.balance_recyclerview)).getAdapter() != null);
        wallet.get().findViewById(R.id.bank_button).performClick();
        AddBankDetailsActivity activity = Robolectric.buildActivity(AddBankDetailsActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup().get();
        View root = activity.findViewById(android.R.id.content);
        type(root, R.id.bankNameEditText, "State Bank");
        type(root, R.id.branchNameEditText, "MG Road");
        type(root, R.id.nameEditText, "Asha Rao");
        type(root, R.id.numberEditText, "12345678");
        type(root, R.id.confirmNumberEditText, "12345678");
        // Every field but the IFSC code is filled, so the update is refused on the screen: the
        // loader stays hidden, the IFSC field shows its error and the server's wallet gets no bank
        // entry.
        activity.findViewById(R.id.updateButton).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.loader_layout).getVisibility());
        assertEquals("Please enter bank IFSC code", ((TextInputLayout) activity.findViewById(R.id.ifscCodeInputLayout)).getError());
        assertNull(this.wallet.get("bank"));

        shadowOf(Looper.getMainLooper()).idle();
        type(root, R.id.ifscCodeEditText, "SBIN0002");
        activity.findViewById(R.id.updateButton).performClick();
        toast("Bank details saved");

        // After a resume the wallet reply carries the saved bank name, and the bank button then
        // passes the saved details on as extras.
        wallet.pause().resume();
        await(() -> WalletManager.getInstance().getWalletResponsePojo().getData().getBank_name() != null);
        wallet.get().findViewById(R.id.bank_button).performClick();
        Intent again = shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals("SBIN0002", again.getStringExtra("IFSC_CODE"));
        assertEquals("MG Road", again.getStringExtra("BRANCH_CODE"));
        assertEquals("12345678", again.getStringExtra("ACCOUNT_NO"));
    }

    @Test
    public void payeeAddedPaidAndDeleted() throws Exception {
        TransferPayeeListActivity activity = Robolectric.buildActivity(TransferPayeeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.payee_recyclerview);
        type(activity.findViewById(android.R.id.content), R.id.email_edittext, "ravi@example.com");
        activity.findViewById(R.id.add_payee_button).performClick();
        // Waits for both the adapter count and the laid-out row, since the row's views are read
        // next.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Ravi Kumar", ((TextView) list.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());

        list.getChildAt(0).findViewById(R.id.transfer_textview).performClick();
        // The transfer dialog is shown under tag "TAG"; its view exists only once it has been
        // created, hence the second wait.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        await(() -> dialog.getView() != null);
        type(dialog.getView(), R.id.amount_edittext, "120");
        dialog.getView().findViewById(R.id.transfer_button).performClick();
        toast("Money transferred");
        // The dialog closes after the transfer, and the server's prime balance falls from 500 to
        // 380.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") == null);
        assertEquals(380, wallet.get("prime").getAsInt());

        list.getChildAt(0).findViewById(R.id.delete_imageview).performClick();
        toast("Payee deleted");
        // Deleting must empty both the screen's list and the server's payee array.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, wallet.getAsJsonArray("payees").size());
    }
}
