/*
 * The sign-in screen. onCreate only binds the two fields and points the sign-up button at
 * SignUpActivity. Sign-in itself goes through onsubmit, which calls validate to read and check the
 * fields and then sends them in one GET request on the shared Volley queue. Depending on the
 * reply, it opens HomeActivity or shows a failure toast.
 */
package com.valtato.allinone_lite.signin_signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.home.HomeActivity;
import com.valtato.allinone_lite.util.MySingleton;

import java.net.URLEncoder;

/**
 * Signs a registered user in with email and password; the sign-up button opens SignUpActivity.
 */
public class SignInEmailActivity extends AppCompatActivity {

    EditText email,password;
    Button sign_up;
    /**
     * validate fills these and onsubmit reads them, so validate must run before the request URL is
     * built.
     */
    String user_email,user_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        email=findViewById(R.id.email);
        password=findViewById(R.id.password);
        sign_up=findViewById(R.id.sign_up);

        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignInEmailActivity.this,SignUpActivity.class));
            }
        });
    }

    public boolean validate(){

        boolean valid = true;
        // The input is trimmed, so a field holding only spaces counts as empty.
        user_email = email.getText().toString().trim();
        user_password = password.getText().toString().trim();

        // Both fields are checked even when the first one fails, so each empty field shows its own
        // error. setError(null) clears any error left from an earlier attempt.
        if(user_email.isEmpty()){
            email.setError(getString(R.string.error_email));
            valid=false;
        }
        else{ email.setError(null); }

        if(user_password.isEmpty()){
            password.setError(getString(R.string.error_password));
            valid=false;
        }
        else{ password.setError(null); }

        return valid;
    }

    /**
     * Has the public void method taking a View that a layout's onClick attribute needs. It sends
     * nothing when validate returns false.
     */
    public void onsubmit(View v){

        if(validate()){
            try {
                // Both values are URL-encoded as UTF-8, so characters such as & or + do not break
                // the query. The checked exception that encode declares is handled by the catch
                // below.
                String JSON_URL_Request="https://www.signup-service.example/login?email="+URLEncoder.encode(user_email,"UTF-8")+"&password="+URLEncoder.encode(user_password,"UTF-8");

                StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL_Request,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The reply is trimmed before the compare, so a trailing newline
                                // still matches. Only a body of exactly 0 opens HomeActivity, and
                                // any other body, including an empty one, shows the sign_in_failed
                                // toast.
                                if(response.trim().equals("0")){
                                    startActivity(new Intent(getApplicationContext(),HomeActivity.class));
                                }
                                else{
                                    Toast.makeText(getApplicationContext(),R.string.sign_in_failed,Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });

                // MySingleton keeps only the application context, whatever context is passed in.
                MySingleton.getInstance(getApplicationContext()).getRequestQueue().add(stringRequest);

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
