package app.shop;

import y3.z0_2;

public final class ActionHandler2 implements r4.l_2 {
    public final int kind;
    public final CityViewModel viewModel;

    public ActionHandler2(CityViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // kind selects which of the merged lambda bodies runs
    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                applyPrimaryFullAttr((z0_2) obj);
                return k4.h_2.c;
            case 1:
                applyPrimaryOffsetAttr((z0_2) obj);
                return k4.h_2.c;
            case 2:
                buildView((y3.l_2) obj);
                return k4.h_2.c;
            case 3:
                buildRichText((y3.j0_2) obj);
                return k4.h_2.c;
            case 4:
                applySecondaryAttr((z0_2) obj);
                return k4.h_2.c;
            case 5:
                applySecondaryFullAttr((z0_2) obj);
                return k4.h_2.c;
            default:
                onClick((g2.b_2) obj);
                return k4.h_2.c;
        }
    }

    private void applyPrimaryFullAttr(z0_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.Q(this.viewModel.getPrimaryStyle());
        attr.o();
        attr.r = e2.p_2.a(0.3f);
    }

    private void applySecondaryAttr(z0_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.Q(this.viewModel.getSecondaryStyle());
        attr.r = e2.p_2.a(0.3f);
    }

    private void applySecondaryFullAttr(z0_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.Q(this.viewModel.getSecondaryStyle());
        attr.o();
        attr.r = e2.p_2.a(0.3f);
    }

    private void applyPrimaryOffsetAttr(z0_2 attr) {
        s4.e_2.e(attr, "$this$attr");
        attr.Q(this.viewModel.getPrimaryStyle());
        attr.r = e2.p_2.a(0.3f);
        attr.C(attr.u().d + 30.0f);
    }

    private void buildView(y3.l_2 view) {
        s4.e_2.e(view, "$this$View");
        view.m(new StaticBuilder(21));
        z3.h_2.b(view, new CityViewBuilder(this.viewModel, 2));
        com.bumptech.glide.e_2.c(view, new CityViewBuilder(this.viewModel, 3));
    }

    private void buildRichText(y3.j0_2 richText) {
        s4.e_2.e(richText, "$this$RichText");
        richText.m(new StaticBuilder(22));
        com.bumptech.glide.e_2.b(richText, new StaticBuilder(23));
        com.bumptech.glide.e_2.b(richText, new CityViewBuilder(this.viewModel, 4));
        com.bumptech.glide.e_2.b(richText, new StaticBuilder(24));
    }

    private void onClick(g2.b_2 event) {
        s4.e_2.e(event, "it");
        b1.c_2 dialogShown = this.viewModel.dialogShownDelegate;
        s4.f[] properties = CityViewModel.delegatedProperties;
        dialogShown.F(Boolean.TRUE, properties[0]);
    }
}
