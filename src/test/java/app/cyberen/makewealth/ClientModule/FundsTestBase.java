package app.cyberen.makewealth.ClientModule;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

/**
 * The session of the seeded onboarded client (mobile 9822200000) as the login chain stores it,
 * plus the class code and fund type a home tile stores; and ways to read the screens' lists.
 */
public abstract class FundsTestBase extends AppTestBase
{
    protected static final String CLIENT_ID = "1001", UCC = "10000001";

    protected SessionManager_Module session;

    @Before
    public void clientSession()
    {
        session = new SessionManager_Module(RuntimeEnvironment.getApplication());
        session.PutAppThemeSchemeColorOne("#1565C0");
        session.PutClientTokenID(backend.store().clientLogins.get("9822200000").tokenId);
        session.PutClientBasicInfoID(CLIENT_ID);
        session.PutClientUCC_Code(UCC);
        session.PutClientEmailID("kiran@example.com");
        session.PutClientScheme_ClassCode("31");
        session.PutClientFundType("Equity-Large Cap");
    }

    /** The rows of a list, each bound by its own adapter, as the texts of the view with that id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<String> rows(RecyclerView list, int id)
    {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++)
        {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Row i of a list, made and bound by its adapter (its click listeners set as on screen). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(RecyclerView list, int i)
    {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type)
    {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
        {
            if (type.isInstance(f))
            {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the snackbar shown in the activity, or null. */
    protected static String snackbar(Activity activity)
    {
        idle();
        TextView text = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View v, int id)
    {
        if (v.getId() == id && v instanceof TextView)
        {
            return (TextView) v;
        }
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                TextView t = find(((ViewGroup) v).getChildAt(i), id);
                if (t != null)
                {
                    return t;
                }
            }
        }
        return null;
    }

    /** The page a URL serves (the payment page a WebView was given). */
    protected static String page(String url) throws Exception
    {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()))
        {
            return s.useDelimiter("\\A").next();
        }
    }
}
