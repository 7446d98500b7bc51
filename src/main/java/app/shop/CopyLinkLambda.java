package app.shop;

import y3.w0_2;
import y3.y0_2;

public final class CopyLinkLambda implements r4.l_2 {
    public final int kind;
    public final ShopActivity viewModel;
    public final u0.b_2 bridge;

    public CopyLinkLambda(ShopActivity viewModel, u0.b_2 bridge) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.bridge = bridge;
    }

    public CopyLinkLambda(u0.b_2 bridge, ShopActivity viewModel, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0:
                e2.k_2 nameText = (y0_2) obj;
                s4.e_2.e(nameText, "$this$Text");
                nameText.m(new ShopSectionLambda(viewModel, 9));
                g2.d_2 nameEvent = (w0_2) nameText.A();
                s4.e_2.e(nameEvent, "$this$event");
                nameEvent.m(new CopyLinkLambda(bridge, viewModel, 2));
                break;
            case 1:
                s4.e_2.e((g2.b_2) obj, "<unused var>");
                String link = viewModel.getShop().link;
                s4.e_2.e(link, "url");
                q2.c_2 urlParams = new q2.c_2();
                urlParams.j("url", link);
                bridge.e("openUrl", urlParams);
                break;
            default:
                s4.e_2.e((g2.b_2) obj, "<unused var>");
                String name = viewModel.getShop().name;
                q2.c_2 copyParams = new q2.c_2();
                copyParams.j("content", name);
                bridge.e("copyToPasteboard", copyParams);
                bridge.g(viewModel.getShop().name.concat(" 已复制"));
                break;
        }
        return k4.h_2.c;
    }
}
