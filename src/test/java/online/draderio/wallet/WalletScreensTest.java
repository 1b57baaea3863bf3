package online.draderio.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import online.draderio.R;
import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WalletScreensTest extends ShopServerTest {

    private JsonObject wallet;

    @Before
    public void logIn() {
        server.session("").customerId = "1";
        wallet = server.data.getAsJsonObject("accounts").getAsJsonObject("wallets").getAsJsonObject("1");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyPagedToItsEnd() throws Exception {
        JsonArray history = wallet.getAsJsonArray("history");
        for (int i = 0; i < 9; i++) {
            history.add(history.get(0).deepCopy());
        }
        WalletHistoryActivity activity = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.transaction_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        await(() -> !WalletManager.getInstance().getWalletHistoryResponsePojo().isStatus());
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bankDetailsRefusedWithAnEmptyFieldThenSaved() throws Exception {
        AddBankDetailsActivity activity = Robolectric.buildActivity(AddBankDetailsActivity.class, new Intent()
                .putExtra("BANK_NAME", "State Bank").putExtra("BRANCH_CODE", "MG Road").putExtra("IFSC_CODE", "SBIN0001")
                .putExtra("ACCOUNT_NAME", "Asha Rao").putExtra("ACCOUNT_NO", "12345678")).setup().get();
        View root = activity.findViewById(android.R.id.content);
        type(root, R.id.ifscCodeEditText, " ");
        activity.findViewById(R.id.updateButton).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.loader_layout).getVisibility());
        assertEquals("Please enter bank IFSC code", ((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.ifscCodeInputLayout)).getError());

        assertNull(wallet.get("bank"));
        shadowOf(Looper.getMainLooper()).idle();
        type(root, R.id.ifscCodeEditText, "SBIN0002");
        activity.findViewById(R.id.updateButton).performClick();
        toast("Bank details saved");
        assertEquals("SBIN0002", wallet.getAsJsonObject("bank").get("bank_ifsc_code").getAsString());
        assertEquals("MG Road", wallet.getAsJsonObject("bank").get("bank_branch_name").getAsString());
    }

    @Test
    public void payeeAddedPaidAndDeleted() throws Exception {
        TransferPayeeListActivity activity = Robolectric.buildActivity(TransferPayeeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.payee_recyclerview);
        type(activity.findViewById(android.R.id.content), R.id.email_edittext, "ravi@example.com");
        activity.findViewById(R.id.add_payee_button).performClick();
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Ravi Kumar", ((TextView) list.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());

        list.getChildAt(0).findViewById(R.id.transfer_textview).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        await(() -> dialog.getView() != null);
        type(dialog.getView(), R.id.amount_edittext, "120");
        dialog.getView().findViewById(R.id.transfer_button).performClick();
        toast("Money transferred");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") == null);
        assertEquals(380, wallet.get("prime").getAsInt());

        list.getChildAt(0).findViewById(R.id.delete_imageview).performClick();
        toast("Payee deleted");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, wallet.getAsJsonArray("payees").size());
    }
}
