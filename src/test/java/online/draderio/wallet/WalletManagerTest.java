/*
 * Exercises the wallet manager singleton against the test shop server: balance and paged history,
 * bank details, payees and transfers, and a top-up through the payment page. Every request goes
 * through the local await helper, which clears outcome, runs the send and waits until a proxy
 * listener records which callback came; results are then read from the manager's stored responses.
 * Tests point the server session at another customer id to read that customer's wallet.
 */
package online.draderio.wallet;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class WalletManagerTest extends ShopServerTest {

    private final WalletManager manager = WalletManager.getInstance();

    /** "success", "failed" or "timeout": the callback the last request ended in. */
    private String outcome;

    /** Keeps the listeners alive, as the manager holds them weakly. */
    private final List<Object> listeners = new ArrayList<>();

    /**
     * Binds the server's session under the empty key to customer 1, whose wallet the tests read
     * and spend from.
     */
    @Before
    public void logIn() {
        server.session("").customerId = "1";
    }

    /** A listener of the given kind that records which callback came. */
    private <T> T listener(Class<T> type) {
        // The proxy implements whichever listener interface is passed; a call to any of its
        // methods sets outcome by name: onSuccess… gives "success", onFailed… gives "failed", and
        // any other name gives "timeout".
        T listener = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> outcome = method.getName().startsWith("onSuccess") ? "success"
                        : method.getName().startsWith("onFailed") ? "failed" : "timeout"));
        listeners.add(listener);
        return listener;
    }

    /**
     * Overloads the base class's await: outcome is cleared before sending so a callback left over
     * from an earlier request cannot end the wait.
     */
    private void await(Runnable send) throws Exception {
        outcome = null;
        send.run();
        await(() -> outcome != null);
    }

    /** The prime cash of the session's customer, as the wallet reply shows it. */
    private String primeCash() throws Exception {
        // Registers a fresh listener on each call; the first balance entry is prime cash, shown
        // with the rupee sign and two decimals.
        manager.registerWalletListener(listener(WalletListener.class));
        await(manager::sendWalletRequest);
        return manager.getWalletResponsePojo().getData().getBalance().get(0).getBalance();
    }

    private PayeeList[] payees() throws Exception {
        manager.registerPayeeListListener(listener(PayeeListListener.class));
        // Always asks for page 1 with 10 per page, enough for the payees these tests add.
        await(() -> manager.sendPayeeListRequest(1, 10));
        return manager.getPayeeListResponsePojo().getData();
    }

    @Test
    public void balanceAndTransactionsPagedNewestFirstUntilAPagePastTheEnd() throws Exception {
        assertEquals("\u20b9 500.00", primeCash());
        assertEquals("Bonus Cash", manager.getWalletResponsePojo().getData().getBalance().get(1).getText());

        manager.registerWalletTransactionListener(listener(WalletHistoryListener.class));
        // With 2 per page: page 1 holds ids 3 and 2, newest first; page 2 holds only id 1; page 3
        // lies past the end and must come back through the failed callback with the server's
        // message.
        await(() -> manager.sendWalletTransactionRequest(1, 2));
        WalletHistory[] first = manager.getWalletHistoryResponsePojo().getData();
        assertEquals(2, first.length);
        assertEquals("3", first[0].getCustomer_wallet_history_id());

        await(() -> manager.sendWalletTransactionRequest(2, 2));
        assertEquals("1", manager.getWalletHistoryResponsePojo().getData()[0].getCustomer_wallet_history_id());
        assertEquals(1, manager.getWalletHistoryResponsePojo().getData().length);

        await(() -> manager.sendWalletTransactionRequest(3, 2));
        assertEquals("failed", outcome);
        assertEquals("No more transactions", manager.getWalletHistoryResponsePojo().getErrorMessage());
    }

    @Test
    public void bankDetailsSavedAreReturnedWithTheWallet() throws Exception {
        manager.registerAddBankDetailsListener(listener(AddBankDetailsListener.class));
        // Arguments in order: bank, branch, IFSC code, account name, account number, matching the
        // getters that read them back from the wallet reply.
        await(() -> manager.sendAddBankDetailsRequest("State Bank", "MG Road", "SBIN0001", "Asha Rao", "12345678"));
        assertEquals("success", outcome);

        primeCash();
        Wallet wallet = manager.getWalletResponsePojo().getData();
        assertEquals("State Bank", wallet.getBank_name());
        assertEquals("MG Road", wallet.getBank_branch_name());
        assertEquals("SBIN0001", wallet.getBank_ifsc_code());
        assertEquals("Asha Rao", wallet.getBank_account_name());
        assertEquals("12345678", wallet.getBank_account_number());
    }

    @Test
    public void payeeAddedListedPaidAndDeleted() throws Exception {
        manager.registerAddPayeeListener(listener(AddPayeeListener.class));
        await(() -> manager.sendAddPayeeRequest("ravi@example.com"));
        assertEquals("Ravi Kumar", manager.getAddPayeeResponsePojo().getData().getName());
        String payeeId = manager.getAddPayeeResponsePojo().getData().getPayee_id();
        assertEquals(payeeId, payees()[0].getPayee_id());

        manager.registerMoneyTransferListener(listener(MoneyTransferListener.class));
        // Sending 120 from customer 1's 500 leaves 380; the payee ends at 220, so it held 100, and
        // its newest history entry is a CREDIT.
        await(() -> manager.sendMoneyTransferRequest(payeeId, "120"));
        assertEquals("success", outcome);
        assertEquals("\u20b9 380.00", primeCash());
        server.session("").customerId = payeeId;
        assertEquals("\u20b9 220.00", primeCash());
        manager.registerWalletTransactionListener(listener(WalletHistoryListener.class));
        await(() -> manager.sendWalletTransactionRequest(1, 10));
        assertEquals("CREDIT", manager.getWalletHistoryResponsePojo().getData()[0].getOperation());
        // Set back to customer 1 before deleting, since the payee belongs to that customer's list.
        server.session("").customerId = "1";

        manager.registerPayeeDeleteListener(listener(PayeeDeleteListener.class));
        await(() -> manager.sendPayeeDeleteRequest(payeeId));
        assertEquals("success", outcome);
        assertEquals(0, payees().length);
    }

    @Test
    public void transferOverTheBalanceIsRefusedAndMovesNothing() throws Exception {
        manager.registerAddPayeeListener(listener(AddPayeeListener.class));
        await(() -> manager.sendAddPayeeRequest("ravi@example.com"));

        manager.registerMoneyTransferListener(listener(MoneyTransferListener.class));
        // 500.01 is 0.01 over customer 1's balance; the refusal must leave both wallets as they
        // were, 500.00 and customer 2's 100.00.
        await(() -> manager.sendMoneyTransferRequest("2", "500.01"));
        assertEquals("failed", outcome);
        assertEquals("Insufficient wallet balance", manager.getMoneyTransferResponsePojo().getErrorMessage());
        assertEquals("\u20b9 500.00", primeCash());
        server.session("").customerId = "2";
        assertEquals("\u20b9 100.00", primeCash());
    }

    @Test
    public void topUpPaymentCreditsTheWalletOnce() throws Exception {
        manager.registerWalletPaymentMethodListener(listener(WalletPaymentMethodListener.class));
        await(manager::sendWalletPaymentMethodRequest);
        // Uses the code of the first payment method the server offers.
        String code = manager.getWalletPaymentMethodResponsePojo().getData().get(0).getCode();

        manager.registerWalletPaymentSetListener(listener(WalletPaymentSetListener.class));
        // Asks to top up 250; the reply must carry the payment page's URL.
        await(() -> manager.sendWalletPaymentSetRequest("250", "", "1", code));
        assertEquals("success", outcome);
        String payment = manager.getWalletPaymentSetResponsePojo().getData().getPayment();
        assertNotNull(payment);

        // With billingPays set, opening the payment page completes the payment; the page is opened
        // twice, yet the balance must rise by 250 only once, from 500 to 750.
        server.billingPays = true;
        for (int i = 0; i < 2; i++) {
            try (InputStream page = new URL(payment).openStream()) {
                page.read();
            }
        }
        assertEquals("\u20b9 750.00", primeCash());
    }
}
