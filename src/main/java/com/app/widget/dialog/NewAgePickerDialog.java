package com.app.widget.dialog;

/**
 * 注册时选年龄的对话框（18到65岁），与RegisterNewAgePickerDialog相同。
 */
public class NewAgePickerDialog extends RegisterNewAgePickerDialog {
}
