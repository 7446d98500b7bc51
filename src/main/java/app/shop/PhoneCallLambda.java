package app.shop;

import java.util.NoSuchElementException;

public final class PhoneCallLambda implements r4.l_2 {
    public final int kind;
    public final ShopActivity viewModel;
    public final u0.b_2 bridge;
    public final String[] phones;

    public PhoneCallLambda(ShopActivity viewModel, u0.b_2 bridge, String[] phones) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.phones = phones;
    }

    public PhoneCallLambda(ShopActivity viewModel, String[] phones, u0.b_2 bridge) {
        this.kind = 3;
        this.viewModel = viewModel;
        this.phones = phones;
        this.bridge = bridge;
    }

    public PhoneCallLambda(String[] phones, u0.b_2 bridge, ShopActivity viewModel, int kind) {
        this.kind = kind;
        this.phones = phones;
        this.bridge = bridge;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0:
                int selectedIndex = (Integer) obj;
                b1.c_2 dialSheetState = viewModel.showDialActionSheetDelegate;
                s4.f[] properties = ShopActivity.propertyDelegates;
                dialSheetState.F(Boolean.FALSE, properties[1]);
                if (selectedIndex > 0) {
                    bridge.f(phones[selectedIndex - 1]);
                }
                return k4.h_2.c;
            case 1:
                y3.l_2 phoneRow = (y3.l_2) obj;
                s4.e_2.e(phoneRow, "$this$View");
                phoneRow.m(new StyleBuilder(17));
                com.bumptech.glide.e_2.c(phoneRow, new PhoneCallLambda(phones, bridge, viewModel, 4));
                com.bumptech.glide.e_2.c(phoneRow, new ShopSectionLambda(viewModel, 13));
                break;
            case 2:
                s4.e_2.e((g2.b_2) obj, "<unused var>");
                String[] numbers = phones;
                int length = numbers.length;
                if (length != 0) {
                    if (length != 1) {
                        viewModel.showDialActionSheetDelegate.F(Boolean.TRUE, ShopActivity.propertyDelegates[1]);
                    } else {
                        if (numbers.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        bridge.f(numbers[0]);
                    }
                } else {
                    bridge.g("暂无电话");
                }
                return k4.h_2.c;
            case 3:
                e2.k_2 actionSheet = (y3.g_2) obj;
                s4.e_2.e(actionSheet, "$this$ActionSheet");
                actionSheet.m(new c3.a_2(11, viewModel, phones));
                y3.b_2 sheetEvent = (y3.b_2) actionSheet.A();
                s4.e_2.e(sheetEvent, "$this$event");
                sheetEvent.m = new PhoneCallLambda(viewModel, bridge, phones);
                break;
            default:
                y3.l_2 phoneButton = (y3.l_2) obj;
                s4.e_2.e(phoneButton, "$this$View");
                phoneButton.m(new e2.r_2(28));
                com.bumptech.glide.c_2.a(phoneButton, new e2.r_2(29));
                com.bumptech.glide.c_2.b(phoneButton, new StyleBuilder(0));
                g2.d_2 buttonEvent = (y3.k_2) phoneButton.A();
                s4.e_2.e(buttonEvent, "$this$event");
                buttonEvent.m(new PhoneCallLambda(phones, bridge, viewModel, 2));
                break;
        }
        return k4.h_2.c;
    }
}
