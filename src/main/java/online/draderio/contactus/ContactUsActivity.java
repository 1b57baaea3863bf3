/*
 * Shows the store's contact details and sends an enquiry, both through the ContactUsManager
 * singleton. onCreate prefills the name, registers this screen as contact listener and sends the
 * contact request at once. The send button registers the screen as enquiry listener just before
 * each enquiry. Every callback reads the manager's last stored reply. Contact success fills the
 * formatted text, contact failure or timeout shows a toast, and enquiry outcomes replace the
 * message text under the form.
 */
package online.draderio.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.R;
import online.draderio.utility.AppPreference;

/**
 * The store's contact details from the server, and a form that sends an enquiry; the server's
 * answer to the enquiry shows under the form.
 */
public class ContactUsActivity extends AppCompatActivity implements ContactListener, EnquiryListener {

    private TextView contactTextView;
    private TextView messageTextView;
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText enquiryEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        contactTextView = findViewById(R.id.contact_textview);
        messageTextView = findViewById(R.id.message_textview);
        nameEditText = findViewById(R.id.name_edittext);
        emailEditText = findViewById(R.id.email_edittext);
        enquiryEditText = findViewById(R.id.enquiry_edittext);
        // Prefilled from the stored profile name. The user can still edit it before sending.
        nameEditText.setText(new AppPreference(this).getName());
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registered right before each send, so the manager holds this screen when the
                // enquiry reply arrives.
                ContactUsManager.getInstance().registerEnquiryListener(ContactUsActivity.this);
                // Each field is trimmed. Empty fields are sent as empty strings, since nothing
                // checks them here.
                ContactUsManager.getInstance().sendEnquiryRequest(nameEditText.getText().toString().trim(),
                        emailEditText.getText().toString().trim(), enquiryEditText.getText().toString().trim());
            }
        });
        ContactUsManager.getInstance().registerContactListener(this);
        ContactUsManager.getInstance().sendContactRequest();
    }

    @Override
    public void onSuccessContact() {
        // Reads the reply the manager stored just before calling back.
        Contact contact = ContactUsManager.getInstance().getContactResponsePojo().getData();
        // contact_details takes five format arguments in this order: store, address, telephone,
        // email, open.
        contactTextView.setText(getString(R.string.contact_details, contact.getStore(), contact.getAddress(),
                contact.getTelephone(), contact.getEmail(), contact.getOpen()));
    }

    @Override
    public void onFailedContact() {
        // The failure text comes from the reply's error object, not from its message.
        Toast.makeText(this, ContactUsManager.getInstance().getContactResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutContact(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessEnquiry() {
        // Only the enquiry text is cleared on success. Name and email stay for another enquiry.
        enquiryEditText.setText(null);
        messageTextView.setText(ContactUsManager.getInstance().getEnquiryResponsePojo().getMessage());
    }

    @Override
    public void onFailedEnquiry() {
        // A refused enquiry shows the server's error text in the same place a success message
        // would go.
        messageTextView.setText(ContactUsManager.getInstance().getEnquiryResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutEnquiry(String message) {
        messageTextView.setText(message);
    }
}
