/*
 * Builds a one- or two-button dialog from a Builder and routes the button taps to a single
 * ClickListener. Callers fill the Builder, call build(), set the listener and then show the
 * dialog. The constructor reads every field once, so changing the Builder after build() has no
 * effect on a dialog that already exists.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaviren.cell.cooler.temprature.minimiser.R;

/**
 * A dialog with a title, a message and one or two buttons, all in the builder's typeface. The
 * positive button calls onConfirmClick; the negative one, shown only when negativeText was given,
 * calls onCancelClick.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	public interface ClickListener {
		void onConfirmClick();

		void onCancelClick();

		void onNeturalClick();
	}

	/**
	 * setClickListener must be called before either button can be tapped, because onClick calls
	 * this field without checking it for null.
	 */
	private ClickListener clickListener;

	private CustomDialog(Builder builder) {
		super(builder.context);
		// Window features have to be requested before any content is added, so this call must come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		TextView title = (TextView) findViewById(R.id.dialog_title);
		TextView content = (TextView) findViewById(R.id.dialog_content);
		TextView positive = (TextView) findViewById(R.id.dialog_positive);
		TextView negative = (TextView) findViewById(R.id.dialog_negative);
		title.setText(builder.title);
		content.setText(builder.content);
		positive.setText(builder.positiveText);
		positive.setOnClickListener(this);
		if (builder.negativeText != null) {
			negative.setText(builder.negativeText);
			// The click listener is attached only when negative text is given, so a hidden
			// negative button can never reach onClick.
			negative.setOnClickListener(this);
		} else {
			negative.setVisibility(View.GONE);
		}
		// The hidden negative view is included in this loop. Without a typeface call, all four
		// views keep the layout's typeface.
		for (TextView text : new TextView[] { title, content, positive, negative }) {
			text.setTypeface(builder.typeface);
		}
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View view) {
		// Any click that does not come from the positive view is treated as a cancel. Only the
		// positive and negative views are registered, so in practice that means the negative
		// button.
		if (view.getId() == R.id.dialog_positive) {
			clickListener.onConfirmClick();
		} else {
			clickListener.onCancelClick();
		}
	}

	public static class Builder {

		private final Context context;
		private final String title, positiveText;
		private String content, negativeText;
		private Typeface typeface;

		/**
		 * The title and the positive text are fixed here. content, negativeText and typeface stay
		 * null unless their setters are called before build().
		 */
		public Builder(Context context, String title, String positiveText) {
			this.context = context;
			this.title = title;
			this.positiveText = positiveText;
		}

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		public Builder negativeText(String negativeText) {
			this.negativeText = negativeText;
			return this;
		}

		public Builder typeface(Typeface typeface) {
			this.typeface = typeface;
			return this;
		}

		public CustomDialog build() {
			return new CustomDialog(this);
		}
	}
}
