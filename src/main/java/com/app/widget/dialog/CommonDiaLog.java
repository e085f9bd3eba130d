/*
 * One dialog fragment whose layout depends on type and the args array. Types 7, 13 and 14 hide the
 * text views and the ok button, list args in a ListView, and report the tapped position and text
 * to DialogItemListener. All other types read title, message, note and button texts by position
 * through arg, hide any empty text view, and report ok or cancel to DialogListener after
 * dismissing. The one-yuan flag and type 17 replace the texts with string resources. The static
 * factories set type, args and listeners as instance fields, not as fragment arguments.
 */
package com.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.yy.util.string.StringUtils;

/**
 * 通用对话框。文字参数依次是：标题、内容（可含html）、补充说明、确定按钮、取消按钮，
 * 缺少或为空的按钮文字用“确定”“取消”。type为7、13、14时参数是一组选项，点选后通知DialogItemListener；
 * type为16、17时只有确定按钮；17是欢迎提示。
 */
public class CommonDiaLog extends DialogFragment {

    /** 选项列表：快捷回复 */
    private static final int TYPE_LIST_QUICK_REPLY = 7;
    /** 选项列表：问题 */
    private static final int TYPE_LIST_QUESTION = 13;
    /** 选项列表：答案 */
    private static final int TYPE_LIST_ANSWER = 14;
    /** 只有确定按钮：提示 */
    private static final int TYPE_ONE_BUTTON = 16;
    /** 只有确定按钮：欢迎 */
    private static final int TYPE_WELCOME = 17;

    public interface DialogListener {
        void onClickOk();

        void onClickCancal();
    }

    public interface DialogItemListener {
        void onItemClickListener(int position, String text);
    }

    /**
     * Selects the list layout (7, 13, 14), the one-button layout (16, 17), or the two-button
     * layout for any other value.
     */
    private int type;
    /**
     * Never null after create. Positions 0 to 4 hold title, message, note, ok text and cancel
     * text; for list types the array holds the list items instead.
     */
    private String[] args;
    private DialogListener dialogListener;
    /**
     * Used only by the list types; dialogListener is used only by the other types.
     */
    private DialogItemListener itemListener;
    /**
     * Overrides the title, the message and the default ok label, whatever the type is.
     */
    private boolean oneYuan;// 一元活动的提示

    public static CommonDiaLog newInstance(int type, String[] args, DialogListener listener) {
        CommonDiaLog dialog = create(type, args);
        dialog.dialogListener = listener;
        return dialog;
    }

    public static CommonDiaLog newInstance(int type, String[] args, DialogItemListener listener) {
        CommonDiaLog dialog = create(type, args);
        dialog.itemListener = listener;
        return dialog;
    }

    /**
     * @param message 内容，为空时用该type的默认内容
     */
    public static CommonDiaLog newInstance(int type, String message, DialogListener listener) {
        // Puts a null title at position 0, so the title view is hidden unless the type supplies
        // its own title.
        return newInstance(type, new String[] { null, message }, listener);
    }

    /**
     * 一元活动的提示，确定后由listener打开活动页
     */
    public static CommonDiaLog newOneYuanInstance(DialogListener listener) {
        // Type 0 with no args gives two buttons. Every text comes from resources or the defaults,
        // since arg returns null for each position.
        CommonDiaLog dialog = newInstance(0, new String[0], listener);
        dialog.oneYuan = true;
        return dialog;
    }

    private static CommonDiaLog create(int type, String[] args) {
        CommonDiaLog dialog = new CommonDiaLog();
        dialog.type = type;
        // A null args becomes an empty array, so neither arg nor the adapter has to check for
        // null.
        dialog.args = args == null ? new String[0] : args;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform title bar, since the layout has its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_layout, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.common_dialog_title);
        TextView messageView = (TextView) view.findViewById(R.id.common_dialog_message);
        TextView sureView = (TextView) view.findViewById(R.id.common_dialog_sure);
        ListView listView = (ListView) view.findViewById(R.id.common_dialog_list);
        Button okButton = (Button) view.findViewById(R.id.common_dialog_ok);
        Button cancelButton = (Button) view.findViewById(R.id.common_dialog_cancel);

        if (type == TYPE_LIST_QUICK_REPLY || type == TYPE_LIST_QUESTION || type == TYPE_LIST_ANSWER) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            sureView.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Uses the row layout through the ArrayAdapter constructor that takes only a layout
            // id, which expects a TextView row.
            listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.common_dialog_item, args));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Dismissing happens before the callback. args[position] is the text shown in
                    // the tapped row.
                    dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClickListener(position, args[position]);
                    }
                }
            });
            // In list mode the cancel button always shows the default label and only dismisses,
            // with no callback.
            cancelButton.setText(R.string.baseui_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return view;
        }

        String title = arg(0);
        String message = arg(1);
        // The one-yuan flag takes priority over type, and its resource texts replace anything
        // passed in args.
        if (oneYuan) {
            title = getString(R.string.baseui_one_yuan_title);
            message = getString(R.string.baseui_one_yuan_message);
        } else if (type == TYPE_WELCOME) {
            title = getString(R.string.baseui_welcome_title);
            if (StringUtils.isEmpty(message)) {
                message = getString(R.string.baseui_welcome_message);
            }
        }
        setText(titleView, title);
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            // Only the message is parsed as HTML; the title and note are set as plain text.
            messageView.setText(Html.fromHtml(message));
        }
        setText(sureView, arg(2));

        String ok = arg(3);
        // An empty or missing ok text falls back to the one-yuan label or to the plain ok label.
        okButton.setText(StringUtils.isEmpty(ok) ? getString(oneYuan ? R.string.baseui_one_yuan_ok : R.string.baseui_ok) : ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onClickOk();
                }
            }
        });
        // Types 16 and 17 have no cancel button, so onClickCancal is never called for them.
        if (type == TYPE_ONE_BUTTON || type == TYPE_WELCOME) {
            cancelButton.setVisibility(View.GONE);
        } else {
            String cancel = arg(4);
            cancelButton.setText(StringUtils.isEmpty(cancel) ? getString(R.string.baseui_cancel) : cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (dialogListener != null) {
                        dialogListener.onClickCancal();
                    }
                }
            });
        }
        return view;
    }

    private String arg(int index) {
        // Returns null past the end of args, which setText and the button defaults treat as empty.
        return index < args.length ? args[index] : null;
    }

    private static void setText(TextView view, String text) {
        // Empty text hides the view instead of leaving a blank row.
        if (StringUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }
}
