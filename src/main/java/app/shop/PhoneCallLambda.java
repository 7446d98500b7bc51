/*
 * Builds the phone part of the shop page's bottom bar and the dial action sheet, and dials the
 * shop's numbers through the bridge. Kind 1 builds the bar with the phone button (the default
 * branch, reached with kind 4) and the map button. The phone button's click, kind 2, dials
 * directly or opens the sheet. Kind 3 sets up the sheet, with kind 5 as its attributes and kind 0
 * as its item handler, and showDialActionSheetDelegate on the ShopActivity view model carries the
 * sheet's open state between them.
 */
package app.shop;

import events.ClickInfo;
import events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import page.ActionSheetEvent;
import page.ActionSheet;
import page.ActionSheetAttr;
import pager.BridgeModule;
import ui.RootNode;
import views.DivEvent;
import views.DivView;
import widgets.Widgets;

public final class PhoneCallLambda implements Function1 {
    public final int kind;
    public final ShopActivity viewModel;
    public final BridgeModule bridge;
    public final String[] phones;

    /**
     * The two three-argument constructors differ only in parameter order: (viewModel, bridge,
     * phones) gives kind 0 and (viewModel, phones, bridge) gives kind 3, so swapping the arguments
     * changes behaviour.
     */
    public PhoneCallLambda(ShopActivity viewModel, BridgeModule bridge, String[] phones) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.bridge = bridge;
        this.phones = phones;
    }

    public PhoneCallLambda(ShopActivity viewModel, String[] phones, BridgeModule bridge) {
        this.kind = 3;
        this.viewModel = viewModel;
        this.phones = phones;
        this.bridge = bridge;
    }

    public PhoneCallLambda(String[] phones, BridgeModule bridge, ShopActivity viewModel, int kind) {
        this.kind = kind;
        this.phones = phones;
        this.bridge = bridge;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                int selectedIndex = (Integer) obj;
                // The sheet is closed before dialing, whatever item was chosen.
                viewModel.showDialActionSheetDelegate.setValue(Boolean.FALSE, ShopActivity.propertyDelegates[1]);
                // Indices are one-based against phones: with phones {"a", "b"}, index 2 dials "b",
                // and an index of 0 or below dials nothing.
                if (selectedIndex > 0) {
                    bridge.callPhone(phones[selectedIndex - 1]);
                }
                return Unit.INSTANCE;
            case 1:
                DivView phoneRow = (DivView) obj;
                Intrinsics.checkNotNullParameter(phoneRow, "$this$View");
                phoneRow.attr(new StyleBuilder(17));
                Widgets.view(phoneRow, new PhoneCallLambda(phones, bridge, viewModel, 4));
                Widgets.view(phoneRow, new ShopSectionLambda(viewModel, 13));
                break;
            case 2:
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "<unused var>");
                // With no numbers a toast is shown, one number is dialed at once without the
                // sheet, and two or more open the sheet for a choice.
                if (phones.length != 0) {
                    if (phones.length != 1) {
                        viewModel.showDialActionSheetDelegate.setValue(Boolean.TRUE, ShopActivity.propertyDelegates[1]);
                    } else {
                        bridge.callPhone(phones[0]);
                    }
                } else {
                    bridge.toast("暂无电话");
                }
                return Unit.INSTANCE;
            case 3:
                RootNode actionSheet = (ActionSheet) obj;
                Intrinsics.checkNotNullParameter(actionSheet, "$this$ActionSheet");
                actionSheet.attr(new PhoneCallLambda(phones, bridge, viewModel, 5));
                ActionSheetEvent sheetEvent = (ActionSheetEvent) actionSheet.getViewEvent();
                Intrinsics.checkNotNullParameter(sheetEvent, "$this$event");
                // Item clicks go to a kind-0 instance that shares the same phones array, so sheet
                // indices line up with the items set by kind 5.
                sheetEvent.onItemClick = new PhoneCallLambda(viewModel, bridge, phones);
                break;
            case 5:
                // the dial sheet: open while showDialActionSheet is set, one item a number
                ActionSheetAttr sheetAttr = (ActionSheetAttr) obj;
                Intrinsics.checkNotNullParameter(sheetAttr, "$this$attr");
                sheetAttr.open((Boolean) viewModel.showDialActionSheetDelegate.getValue(viewModel, ShopActivity.propertyDelegates[1]));
                sheetAttr.items(phones);
                break;
            default:
                DivView phoneButton = (DivView) obj;
                Intrinsics.checkNotNullParameter(phoneButton, "$this$View");
                phoneButton.attr(new StyleBuilder(1));
                Widgets.image(phoneButton, new StyleBuilder(32));
                Widgets.text(phoneButton, new StyleBuilder(0));
                Event buttonEvent = (DivEvent) phoneButton.getViewEvent();
                Intrinsics.checkNotNullParameter(buttonEvent, "$this$event");
                buttonEvent.click(new PhoneCallLambda(phones, bridge, viewModel, 2));
                break;
        }
        return Unit.INSTANCE;
    }
}
