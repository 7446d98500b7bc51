/*
 * Builds the views and styles of a privacy-policy page through a declarative view DSL, with one
 * instance per callback and lambdaId choosing which body invoke runs. Builder cases attach further
 * PrivacyBlock instances as attr or content callbacks, so the tree is put together by chaining
 * ids: a scroller (5) holds rich text (6), whose paragraph style is 2 and whose span text is 3; a
 * title text (8) is styled by 11; and an image (10) is styled by 4. Every case casts its argument
 * to the scope it expects and returns Unit, except case 12, which returns a new view built
 * from a Context. Instances share no state beyond their fixed id. Besides the privacy page's
 * pieces, ids 0 and 1 build the map page's back button, 12 is the map's render view and 13 to 28
 * are parts of the action sheet.
 */
package app.shop;

import android.content.Context;

import com.basjoofan.foodie.RenderActivity;

import events.ClickInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import layout.JustifyContent;

import app.map.JalderelMapView;

import pager.BasePager;

import pager.registry.PagerRegistry;

import ui.Color;
import ui.ContainerAttr;
import ui.RootNode;
import ui.ViewContainer;
import ui.ViewNode;

import views.BlurAttr;
import views.BlurView;
import views.DivAttr;
import views.DivView;
import views.ImageAttr;
import views.ImageUri;
import views.ImageView;
import views.RichTextAttr;
import views.SpanNode;
import views.TextAttr;
import views.TextView;

import widgets.RichTextScope;
import widgets.ScrollerScope;
import widgets.Widgets;

/** Builder and style lambdas of the page DSL; lambdaId selects which one runs. */
public final class PrivacyBlock implements Function1 {
    /**
     * Chooses the switch branch in invoke. It is fixed at construction, so each instance always
     * runs the same callback.
     */
    public final int lambdaId;

    /**
     * Ids 0 to 28 have their own branches. Any other id falls to the default branch, which treats
     * the argument as ClickInfo.
     */
    public PrivacyBlock(int i) {
        this.lambdaId = i;
    }

    /**
     * The argument type depends on lambdaId, so a caller must pass the scope that the chosen
     * branch casts to. A mismatched object fails at the cast with a ClassCastException before any
     * styling is applied.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // Sets up a 40-by-40 rounded button on a half-transparent gray background. Unlike
                // case 9, it is absolutely positioned and pushed down by the status bar height, so
                // it sits below the system bar instead of under it.
                DivAttr backButtonAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(backButtonAttr, "$this$attr");
                backButtonAttr.setBackgroundColor(Color.GRAY.withAlpha(0.5f));
                backButtonAttr.setPositionAbsolute();
                backButtonAttr.justifyContent(JustifyContent.CENTER);
                backButtonAttr.alignItemsCenter();
                backButtonAttr.setMarginTop(backButtonAttr.pagerData().statusBarHeight);
                backButtonAttr.setMarginLeft(12.0f);
                backButtonAttr.size(40.0f, 40.0f);
                backButtonAttr.setBorderRadius(28.0f);
                return Unit.INSTANCE;
            case 1:
                // The image's attributes are the 18-point back icon of case 4.
                RootNode backIcon = (ImageView) obj;
                Intrinsics.checkNotNullParameter(backIcon, "$this$Image");
                backIcon.attr(new PrivacyBlock(4));
                return Unit.INSTANCE;
            case 2:
                // Paragraph style for the policy body: 18-point black text with extra line
                // spacing. The spacing is set through the generic setProperty call, keyed by the
                // "lineSpacing" name.
                RichTextAttr policyAttr = (RichTextAttr) obj;
                Intrinsics.checkNotNullParameter(policyAttr, "$this$attr");
                TextAttr.fontSize(policyAttr, 18.0f);
                policyAttr.setProp(3.5f, "lineSpacing");
                policyAttr.color(Color.BLACK);
                return Unit.INSTANCE;
            case 3:
                SpanNode policySpan = (SpanNode) obj;
                // The whole policy body is one span string. Paragraph and list breaks come from
                // the embedded newline characters, not from separate nodes, so edits to the text
                // keep its layout only if the newlines are kept.
                Intrinsics.checkNotNullParameter(policySpan, "$this$Span");
                policySpan.text("欢迎您访问我们的产品。吃货（以下简称“产品和服务”）是由示例工作室（以下简称“我们”）开发并运营的。确保用户的数据安全和隐私保护是我们的首要任务，本隐私政策载明了您访问和使用我们的产品和服务时所收集的数据及其处理方式。\n\n请您在继续使用我们的产品前务必认真仔细阅读并确认充分理解本隐私政策全部规则和要点，一旦您选择使用，即视为您同意本隐私政策的全部内容，同意我们按其收集和使用您的相关信息。如您不同意相关协议或其中的任何条款的，您应停止使用我们的产品和服务。\n\n本隐私政策帮助您了解以下内容：\n一 我们如何收集和使用您的个人信息\n二 我们如何存储和保护您的个人信息\n三 我们如何共享、转让、公开披露您的个人信息\n四 我们如何更新隐私政策\n五 如何联系我们\n\n一 我们如何收集和使用您的个人信息\n\n个人信息是指以电子或者其他方式记录的能够单独或者与其他信息，结合识别特定自然人身份或者反映特定自然人活动情况的各种信息。我们根据《中华人民共和国网络安全法》和《信息安全技术个人信息安全规范》（GB/T 35273-2017）以及其它相关法律法规的要求，并严格遵循正当、合法、必要的原则，出于您使用我们提供的服务和/或产品等过程中而收集和使用您的个人信息。\n\n二 我们如何存储和保护您的个人信息\n\n作为一般规则，我们仅在实现信息收集目的所需的时间内保留您的个人信息。我们会在对于管理与您之间的关系严格必要的时间内保留您的个人信息（例如，当您开立帐户，从我们的产品获取服务时）。出于遵守法律义务或为证明某项权利或合同满足适用的诉讼时效要求的目的，我们可能需要在上述期限到期后保留您存档的个人信息，并且无法按您的要求删除。\n\n我们使用符合业界标准的安全防护措施保护您提供的个人信息，并加密其中的关键数据，防止其遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们会采取一切合理可行的措施，保护您的个人信息。我们会使用加密技术确保数据的保密性；我们会使用受信赖的保护机制防止数据遭到恶意攻击。\n\n如果您想注销账号，您需要在应用中通过设置选择注销账户，再根据相关提示进行注销操作。请您知悉并理解，账号注销为不可逆的行为，您的账号注销后将无法恢复，请您谨慎操作。在您注销账号后，我们将停止为您提供产品或服务，并依据法律法规的规定处理您的个人信息，包括但不限于删除有关您的相关信息或将您的相关信息进行匿名化处理，但法律法规另有规定的除外。\n\n三 我们如何共享、转让、公开披露您的个人信息 \n\n在管理我们的日常业务活动所需要时，为追求合法利益以更好地服务客户，我们将合规且恰当的使用您的个人信息。出于对业务和各个方面的综合考虑，我们仅自身使用这些数据，不与任何第三方分享。\n\n我们可能会根据法律法规规定，或按政府主管部门的强制性要求，对外共享您的个人信息。在符合法律法规的前提下，当我们收到上述披露信息的请求时，我们会要求必须出具与之相应的法律文件，如传票或调查函。我们坚信，对于要求我们提供的信息，应该在法律允许的范围内尽可能保持透明。\n\n在以下情形中，共享、转让、公开披露您的个人信息无需事先征得您的授权同意：  \n1.与国家安全、国防安全直接相关的；  \n2.与犯罪侦查、起诉、审判和判决执行等直接相关的；  \n3.出于维护您或其他个人的生命、财产等重大合法权益但又很难得到本人同意的；  \n4.您自行向社会公众公开的个人信息；  \n5.从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道。  \n6.根据个人信息主体要求签订和履行合同所必需的；  \n7.用于维护所提供的产品或服务的安全稳定运行所必需的，例如发现、处置产品或服务的故障；  \n8.法律法规规定的其他情形。\n\n四 我们如何更新隐私政策\n\n我们的隐私政策可能变更。未经您同意，我们不会削减您按照本隐私政策所应享有的权利。我们会在本平台上发出更新版本并在生效前通过本平台或以其他适当方式提醒您相关内容更新，也请您及时访问，以便了解最新的隐私政策。对于重大变更，我们还会提供更为显著的通知（包括通过但不限于电子邮件、短信或在浏览页面做特别提示等方式）说明隐私政策的变更内容。\n\n五 如何联系我们\n\n如您对本隐私政策有任何疑问、建议或意见的，或您发现您的个人信息可能被泄露的，您可以通过发送邮件至contact@mail.example的方式联系我们，一般情况下，我们将在收到您的问题、意见或建议，并验证您的用户身份后的十五个工作日内予以回复。\n\n更新日期：2026年2月28日");
                return Unit.INSTANCE;
            case 4:
                // Icon style: an 18-by-18 glyph, with its image source given as the back.png file
                // under the common assets folder.
                ImageAttr backIconAttr = (ImageAttr) obj;
                Intrinsics.checkNotNullParameter(backIconAttr, "$this$attr");
                backIconAttr.size(18.0f, 18.0f);
                backIconAttr.src(new ImageUri("assets://common/", "back.png"));
                return Unit.INSTANCE;
            case 5:
                // Applies the shared insetColumnStyle from StyleSetter, then hands case 6 to the
                // scroller as its content, so the rich text scrolls inside it.
                ScrollerScope scroller = (ScrollerScope) obj;
                Intrinsics.checkNotNullParameter(scroller, "$this$Scroller");
                scroller.attr(StyleSetter.insetColumnStyle);
                Widgets.richText(scroller, new PrivacyBlock(6));
                return Unit.INSTANCE;
            case 6:
                // Case 2 styles the paragraph and case 3 supplies the span text. Both are attached
                // to the same RichText node.
                RichTextScope policyText = (RichTextScope) obj;
                Intrinsics.checkNotNullParameter(policyText, "$this$RichText");
                policyText.attr(new PrivacyBlock(2));
                Widgets.span(policyText, new PrivacyBlock(3));
                return Unit.INSTANCE;
            case 7:
                // Row layout with items centered on the cross axis and 12-point margins on the
                // second and fourth sides, used to line up the back button and the title.
                ContainerAttr navBarAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(navBarAttr, "$this$attr");
                navBarAttr.flexDirectionRow();
                navBarAttr.alignItemsCenter();
                navBarAttr.setMargin(0.0f, 12.0f, 0.0f, 12.0f);
                return Unit.INSTANCE;
            case 8:
                // The title text gets its attributes from case 11.
                RootNode title = (TextView) obj;
                Intrinsics.checkNotNullParameter(title, "$this$Text");
                title.attr(new PrivacyBlock(11));
                return Unit.INSTANCE;
            case 9:
                // Same gray round 40-by-40 box as case 0, but without absolute positioning or the
                // status-bar margin, so it takes part in normal flex layout.
                DivAttr navBackAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(navBackAttr, "$this$attr");
                navBackAttr.setBackgroundColor(Color.GRAY.withAlpha(0.5f));
                navBackAttr.justifyContent(JustifyContent.CENTER);
                navBackAttr.alignItemsCenter();
                navBackAttr.size(40.0f, 40.0f);
                navBackAttr.setBorderRadius(28.0f);
                return Unit.INSTANCE;
            case 10:
                // Image styled by case 4, the 18-point back icon.
                RootNode navBackIcon = (ImageView) obj;
                Intrinsics.checkNotNullParameter(navBackIcon, "$this$Image");
                navBackIcon.attr(new PrivacyBlock(4));
                return Unit.INSTANCE;
            case 11:
                // Page title: 28-point black text, offset 12 points from the preceding element.
                TextAttr titleAttr = (TextAttr) obj;
                Intrinsics.checkNotNullParameter(titleAttr, "$this$attr");
                TextAttr.fontSize(titleAttr, 28.0f);
                titleAttr.color(Color.BLACK);
                titleAttr.text("隐私政策");
                titleAttr.setMarginLeft(12.0f);
                return Unit.INSTANCE;
            case 12:
                // Factory branch. It returns the created view instead of Unit, so callers of
                // this id get a JalderelMapView for the given Context.
                Context context = (Context) obj;
                // Reads RenderActivity's flag; the value is unused.
                int initFlag = RenderActivity.initFlag;
                Intrinsics.checkNotNullParameter(context, "context");
                return new JalderelMapView(context);
            case 13:
                TextAttr cancelAttr = (TextAttr) obj;
                Intrinsics.checkNotNullParameter(cancelAttr, "<this>");
                cancelAttr.text("取消");
                return Unit.INSTANCE;
            case 14:
                // The bottom margin is 32 when the page data reports a bottom inset and 8
                // otherwise. For example, a device with a bottom inset gets 32.
                ViewNode sheetAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(sheetAttr, "$this$attr");
                sheetAttr.setMargin(Float.NaN, Float.NaN, sheetAttr.pagerData().hasBottomInset ? 32.0f : 8.0f, Float.NaN);
                sheetAttr.setMarginLeft(8.0f);
                sheetAttr.setMargin(Float.NaN, Float.NaN, Float.NaN, 0.0f);
                // Colors follow the theme, as the dividers of case 22 do: dark mode gives a black
                // background and light mode a white one.
                if (((BasePager) PagerRegistry.pagerOf(sheetAttr)).isDarkMode()) {
                    sheetAttr.setBackgroundColor(Color.BLACK);
                } else {
                    sheetAttr.setBackgroundColor(Color.WHITE);
                }
                sheetAttr.setBorderRadius(14.0f);
                return Unit.INSTANCE;
            case 15:
                // Blur node whose attributes come from case 17, which makes it fill its parent.
                RootNode blur = (BlurView) obj;
                Intrinsics.checkNotNullParameter(blur, "$this$Blur");
                blur.attr(new PrivacyBlock(17));
                return Unit.INSTANCE;
            case 16:
                // Full-parent overlay with black at 0.2 alpha, which dims whatever lies beneath
                // it.
                ViewNode dimAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(dimAttr, "$this$attr");
                dimAttr.resetPosition();
                dimAttr.setBackgroundColor(new Color(0, 0, 0, 0.2f));
                return Unit.INSTANCE;
            case 17:
                ViewNode blurAttr = (BlurAttr) obj;
                Intrinsics.checkNotNullParameter(blurAttr, "$this$attr");
                blurAttr.resetPosition();
                return Unit.INSTANCE;
            case 18:
                // Pushes children to the end of the main axis.
                ContainerAttr endAttr = (ContainerAttr) obj;
                Intrinsics.checkNotNullParameter(endAttr, "$this$attr");
                endAttr.justifyContent(JustifyContent.FLEX_END);
                return Unit.INSTANCE;
            case 19:
                // 12-point padding on all four sides, with content centered on both axes.
                DivAttr centerAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(centerAttr, "$this$attr");
                centerAttr.padding(12.0f, 12.0f, 12.0f, 12.0f);
                centerAttr.alignItemsCenter();
                centerAttr.justifyContent(JustifyContent.CENTER);
                return Unit.INSTANCE;
            case 20:
                // A View whose attributes come from case 22, a thin divider line.
                RootNode divider = (DivView) obj;
                Intrinsics.checkNotNullParameter(divider, "$this$View");
                divider.attr(new PrivacyBlock(22));
                return Unit.INSTANCE;
            case 21:
                // Event callback that only checks its parameter and returns Unit.
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "it");
                return Unit.INSTANCE;
            case 22:
                ViewNode dividerAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(dividerAttr, "$this$attr");
                // A 0.5-point-high line. Its color is white in dark mode and black otherwise, both
                // at 0.24 alpha, so it stays faint on either theme.
                dividerAttr.height(0.5f);
                if (((BasePager) PagerRegistry.pagerOf(dividerAttr)).isDarkMode()) {
                    dividerAttr.setBackgroundColor(new Color(255, 255, 255, 0.24f));
                } else {
                    dividerAttr.setBackgroundColor(new Color(0, 0, 0, 0.24f));
                }
                return Unit.INSTANCE;
            case 23:
                // Adds a View child to the container through Widgets.view. Case 24 configures that child,
                // and in turn case 16 styles it as the dimming overlay.
                ViewContainer container = (ViewContainer) obj;
                Intrinsics.checkNotNullParameter(container, "<this>");
                Widgets.view(container, new PrivacyBlock(24));
                return Unit.INSTANCE;
            case 24:
                RootNode dim = (DivView) obj;
                Intrinsics.checkNotNullParameter(dim, "$this$View");
                dim.attr(new PrivacyBlock(16));
                return Unit.INSTANCE;
            case 25:
                ContainerAttr sizeAttr = (ContainerAttr) obj;
                Intrinsics.checkNotNullParameter(sizeAttr, "$this$attr");
                ViewNode.setDefaultPosition(sizeAttr, 12);
                // Width and height each fall back to the device size when the page size is not
                // positive. For example, a pageWidth of 0 with a device width of 390 gives a width
                // of 390, while a positive pageHeight is used as it stands.
                sizeAttr.width(sizeAttr.pagerData().pageViewWidth() > 0.0f ? sizeAttr.pagerData().pageViewWidth() : sizeAttr.pagerData().deviceWidth());
                sizeAttr.height(sizeAttr.pagerData().pageViewHeight() > 0.0f ? sizeAttr.pagerData().pageViewHeight() : sizeAttr.pagerData().deviceHeight());
                return Unit.INSTANCE;
            case 26:
                // Child node styled by case 27.
                RootNode child = (DivView) obj;
                Intrinsics.checkNotNullParameter(child, "$this$addChild");
                child.attr(new PrivacyBlock(27));
                return Unit.INSTANCE;
            case 27:
                ViewNode offsetAttr = (DivAttr) obj;
                Intrinsics.checkNotNullParameter(offsetAttr, "$this$attr");
                // Sets a zero offset on both axes.
                offsetAttr.offset(0.0f, 0.0f);
                return Unit.INSTANCE;
            case 28:
                // Event callback that only checks its parameter and returns Unit.
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "it");
                return Unit.INSTANCE;
            default:
                // Reached by every id outside 0 to 28. The argument must be ClickInfo, or the
                // cast throws.
                Intrinsics.checkNotNullParameter((ClickInfo) obj, "it");
                return Unit.INSTANCE;
        }
    }
}
