/*
 * Drives a loading screen. On start it builds one sprite for each tiled region of the scene's
 * first bitmap texture config, shows only the loading frame, and picks a random hint that may also
 * show two hero portraits and a combined-skill image. The base class reports loading progress to
 * onLoadingResources, which widens the glow and red bars and slides the light head along them.
 * When progress reaches 1, isLoadEnd blocks further updates, one-shot flash animations play, and a
 * 0.5-second delay on the red line ends in mEnd, which raises the inherited isTransitSceneNow
 * flag. onStart runs init before touching any sprite field, because init creates those sprites.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.LoadingSceneBase;

import java.util.ArrayList;

import mytest.SimpleMath;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class LoadingScene extends LoadingSceneBase {

	private AnimatedSprite imgRedLeft;
	private AnimatedSprite imgRedRight;
	private AnimatedSprite imgRedline;
	private AnimatedSprite imgRedlineglow;
	private AnimatedSprite imgLighthead;
	private AnimatedSprite imgLoading;
	private AnimatedSprite imgPreparing;

	/**
	 * Filled by initMyTextureRegionConfig; init turns each entry into one sprite placed at the
	 * entry's x and y.
	 */
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	public BuildableBitmapTextureConfig bt1;

	private AnimatedSprite union_magic1;// fire
	private AnimatedSprite union_magic2;// ice
	private AnimatedSprite union_magic3;// poison

	private AnimatedSprite union_magic1font;// fire
	private AnimatedSprite union_magic2font;// ice
	private AnimatedSprite union_magic3font;// poison

	/**
	 * The hero sprites last picked by setOneSP (left side) and setTwoSP (right side, mirrored).
	 */
	private AnimatedSprite selectOne;
	private AnimatedSprite selectTwo;

	private Text loadingFont;

	/**
	 * Six slots, filled in init by region id in the order diaochan, huangzhong, sunshangxiang,
	 * lvbu, zhouyu, zhaoyun; the SP setters index it 1-based.
	 */
	private AnimatedSprite[] HeroArray;

	/**
	 * Set once progress reaches 1, so the end animations are registered only one time and later
	 * progress reports are ignored.
	 */
	boolean isLoadEnd;

	@Override
	public void onStart() {
		super.onStart();
		// Reset before init so a restarted scene accepts progress reports again.
		isLoadEnd=false;
		init();

		// The bar starts at zero width and is widened by changeProgressPic as loading advances.
		imgRedlineglow.setWidth(0);
		// The glow pulses forever: a 0.25 s fade in, then a 0.25 s fade out, repeated by the loop.
		AlphaModifier mRedlineglowModifier1 = new AlphaModifier(0.25f, 0, 1);
		AlphaModifier mRedlineglowModifier2 = new AlphaModifier(0.25f, 1, 0);
		SequenceEntityModifier mRedlineglowS = new SequenceEntityModifier(
				mRedlineglowModifier1, mRedlineglowModifier2);
		LoopEntityModifier loopRedlineglow = new LoopEntityModifier(
				mRedlineglowS);
		imgRedlineglow.registerEntityModifier(loopRedlineglow);

		imgRedline.setWidth(0);

		// The left flash uses the same endless 0.5 s pulse, while the right flash stays
		// transparent until loading ends.
		imgRedLeft.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgRedLeft.setAlpha(0);
		AlphaModifier mLeftModifier1 = new AlphaModifier(0.25f, 0, 1);
		AlphaModifier mLeftModifier2 = new AlphaModifier(0.25f, 1, 0);
		SequenceEntityModifier mLeftS = new SequenceEntityModifier(
				mLeftModifier1, mLeftModifier2);
		LoopEntityModifier loopLeft = new LoopEntityModifier(mLeftS);
		imgRedLeft.registerEntityModifier(loopLeft);

		imgRedRight.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgRedRight.setAlpha(0);

		imgLoading.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgLoading.setAlpha(0);

		// Preparing shows first; onUpdate swaps it for the loading image once mRealUpdate is set.
		imgPreparing.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgPreparing.setAlpha(1);

	}

	public void init() {
		// get Image atals & data
		HeroArray = new AnimatedSprite[6];
		// Loads the region list that the loop below walks; HeroArray must already exist to receive
		// the hero sprites.
		initMyTextureRegionConfig();
		// Image go to scene
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			// Each region gets a sprite at the origin, which is then moved to the config's x and
			// y. The id chain keeps references only to sprites this class changes later, but every
			// sprite is attached to the scene.
			AnimatedSprite temp = new AnimatedSprite(
					0,
					0,
					WSWAndEngineActivity.getResourceManager()
							.getTiledTextureRegion(this, tr.getId()),
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);
			if (tr.getId().equals("diaochan_big")) {
				HeroArray[0] = temp;
			} else if (tr.getId().equals("huangzhong_big")) {
				HeroArray[1] = temp;
			} else if (tr.getId().equals("sunshangxiang_big")) {
				HeroArray[2] = temp;
			} else if (tr.getId().equals("lvbu_big")) {
				HeroArray[3] = temp;
			} else if (tr.getId().equals("zhouyu_big")) {
				HeroArray[4] = temp;
			} else if (tr.getId().equals("zhaoyun_big")) {
				HeroArray[5] = temp;
			} else if (tr.getId().equals("union_magic1")) {
				union_magic1 = temp;
			} else if (tr.getId().equals("union_magic2")) {
				union_magic2 = temp;
			} else if (tr.getId().equals("union_magic3")) {
				union_magic3 = temp;
			} else if (tr.getId().equals("FireatChibiText")) {
				union_magic1font = temp;
			} else if (tr.getId().equals("SnowAndIceText")) {
				union_magic2font = temp;
			} else if (tr.getId().equals("PoisonPenertrationText")) {
				union_magic3font = temp;
			} else if (tr.getId().equals("imgLoading")) {
				imgLoading = temp;
			} else if (tr.getId().equals("imgPreparing")) {
				imgPreparing = temp;
			} else if (tr.getId().equals("imgLighthead")) {
				imgLighthead = temp;
				// Saved as the base point; changeProgressPic offsets the head from here by the red
				// line's current width.
				imgLightHeadInitPosX = imgLighthead.getX();
				imgLightHeadInitPosY = imgLighthead.getY();
			} else if (tr.getId().equals("imgRedLeft")) {
				imgRedLeft = temp;
			} else if (tr.getId().equals("imgRedRight")) {
				imgRedRight = temp;
			} else if (tr.getId().equals("imgRedline")) {
				imgRedline = temp;
			} else if (tr.getId().equals("imgRedlineglow")) {
				imgRedlineglow = temp;
			}
			// Only the loading frame starts visible. Heroes and skill art stay hidden until
			// randomString shows the ones its hint needs.
			if (tr.getId().equals("bgindex") || tr.getId().equals("Loading")
					|| tr.getId().equals("Titleloading")
					|| tr.getId().equals("imgLoading")
					|| tr.getId().equals("imgPreparing")
					|| tr.getId().equals("barback") || tr.getId().equals("kuang")
					|| tr.getId().equals("imgLighthead")
					|| tr.getId().equals("imgRedLeft")
					|| tr.getId().equals("imgRedRight")
					|| tr.getId().equals("imgRedline")
					|| tr.getId().equals("imgRedlineglow")) {
				temp.setVisible(true);
			} else {
				temp.setVisible(false);
			}
			getScene().attachChild(temp);
		}

		// The 500-character capacity bounds the longest hint randomString can set.
		loadingFont = new Text(
				230,
				154,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font"),
				"",
				500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

		loadingFont.setColor(1, 1, 1);

		// Must come after the Text is created, because randomString positions and fills
		// loadingFont; any value other than 0 to 10 falls to the default hint.
		randomString(SimpleMath.getSimpleMath().getRandom(0, 11));

		getScene().attachChild(loadingFont);
	}

	/**
	 * Cases 0 to 2 pair a left hero and a right hero with one combined-skill image and its title
	 * image, and place the text at x 230; the other cases show text only, at x 180. Example: which
	 * 1 puts huangzhong (index 2) on the left and zhouyu (index 5) on the right, and reveals
	 * union_magic1. init must have found every hero and union id, since these sprites are used
	 * directly.
	 */
	public void randomString(int which) {
		String result;
		switch (which) {
		case 0:
			setTwoSP(1);
			setOneSP(4);
			union_magic3.setVisible(true);
			union_magic3font.setVisible(true);
			result = "三国历史上有名的一对情侣，\n战神吕布和美女貂蝉能够组合成毒气弥漫。\n这个超级技能继承于貂蝉的“毒箭”，\n但是根据这个技能的等级加强了毒的效果。\n这个技能会产生一大片的毒箭，\n并且能攻击屏幕上的所有敌兵。";
			loadingFont.setPosition(230, 154);
			break;
		case 1:
			setOneSP(2);
			setTwoSP(5);
			union_magic1.setVisible(true);
			union_magic1font.setVisible(true);
			result = "老将黄忠与奇才周瑜能够组成火烧赤壁。\n这个超级技能继承于周瑜的“火箭”，\n但是根据这个技能的等级加强了火的效果。\n这个技能会产生一大片的火箭，\n并且能攻击屏幕上的所有敌兵。";
			loadingFont.setPosition(230, 154);
			break;
		case 2:
			setOneSP(3);
			setTwoSP(6);
			union_magic2.setVisible(true);
			union_magic2font.setVisible(true);
			result = "常山赵子龙和贤淑孙尚香能够组合成冰天雪地。\n这个超级技能继承于孙尚香的冰箭，\n但是根据这个技能的等级加强了冰冻的效果。\n这个技能会产生一大片的冰箭，\n并且能攻击屏幕上的所有敌兵。";
			loadingFont.setPosition(230, 154);
			break;
		case 3:
			result = "常山赵子龙和贤淑孙尚香能够组合成冰天雪地。\n这个超级技能继承于孙尚香的冰箭，\n但是根据这个技能的等级加强了冰冻的效果。\n这个技能会产生一大片的冰箭，\n并且能攻击屏幕上的所有敌兵。";
			loadingFont.setPosition(180, 154);
			break;
		case 4:
			result = "长按屏幕自动射击";
			loadingFont.setPosition(180, 154);
			break;
		case 5:
			result = "这个超级攻击需要两个英雄来组合，\n一个战士和一个巫师。\n对比单个英雄的射箭技能，这个技能是非常有力的。\n尝试去解锁不同类型的英雄并组合！";
			loadingFont.setPosition(180, 154);
			break;
		case 6:
			result = "敌兵是以阵型的方式出现的。";
			loadingFont.setPosition(180, 154);
			break;
		case 7:
			result = "有4种敌人：剑士、藤甲兵、骑兵、法师。\n每种类型的士兵都有他自己的优势和劣势。\n例如，藤甲兵移动很慢，但是非常难杀死，\n骑兵移动很快但是更脆弱。";
			loadingFont.setPosition(180, 154);
			break;
		case 8:
			result = "如果你没有足够的金币来升级你的城墙，\n为什么不买一些药水来修复城墙？\n这个更便宜，但是有数量上的使用限制。";
			loadingFont.setPosition(180, 154);
			break;
		case 9:
			result = "箭的准确度和强度是非常重要的。\n如果你有足够的金币的话，你需要经常升级这两个属性。";
			loadingFont.setPosition(180, 154);
			break;
		case 10:
			result = "金币和令牌是非常重要的资源。\n你能杀死敌人或者过关来赚取金币。\n相对于金币，令牌是更加稀少的资源并且很难获取，\n你仅仅能在过关时获得少量的令牌。";
			loadingFont.setPosition(180, 154);
			break;
		default:
			result = "当你选择1个或者2个英雄时，技能箭的提示将会出现。\n这个提示告诉你何时一支技能箭将射出。\n你能够预测好技能箭的射出时间，\n并且瞄准不同的地方来射击。";
			loadingFont.setPosition(180, 154);
			break;
		}
		loadingFont.setText(result);

	}

	/**
	 * The index is 1-based, so which 1 reads slot 0. A value outside 1 to 6 throws
	 * ArrayIndexOutOfBoundsException, which is caught, so the method returns with nothing shown.
	 * The right-hand hero is mirrored to face the left one.
	 */
	public void setTwoSP(int which) {
		try {
			selectTwo = HeroArray[which - 1];
		} catch (Exception e) {
			return;
		}
		switch (which) {
		case 1:// diaochan
			selectTwo.setPosition(543, 98);
			break;
		case 2:// huangzhong
			selectTwo.setPosition(484, 77);
			break;
		case 3:// sunshangxiang
			selectTwo.setPosition(551, 63);
			break;
		case 4:// lvbu
			selectTwo.setPosition(588, 22);
			break;
		case 5:// zhouyu
			selectTwo.setPosition(500, 76);
			break;
		case 6:// zhaoyun
			selectTwo.setPosition(475, 103);
			break;

		}
		selectTwo.setFlippedHorizontal(true);
		selectTwo.setVisible(true);
	}

	/**
	 * Uses the same 1-based lookup and out-of-range early return as setTwoSP; left-side positions
	 * use negative x, and the sprite is not mirrored.
	 */
	public void setOneSP(int which) {
		try {
			selectOne = HeroArray[which - 1];
		} catch (Exception e) {
			return;
		}
		switch (which) {
		case 1:// diaochan
			selectOne.setPosition(-60, 98);

			break;
		case 2:// huangzhong
			selectOne.setPosition(-125, 77);

			break;
		case 3:// sunshangxiang
			selectOne.setPosition(-133, 63);

			break;
		case 4:// lvbu
			selectOne.setPosition(-164, 22);

			break;
		case 5:// zhouyu
			selectOne.setPosition(-116, 76);

			break;
		case 6:// zhaoyun
			selectOne.setPosition(-156, 103);

			break;

		}
		selectOne.setVisible(true);
	}

	/**
	 * Takes the first BuildableBitmapTextureConfig under the scene's ResourceListConfig; only its
	 * tiled regions become sprites.
	 */
	private void initMyTextureRegionConfig() {
		ResourceListConfig rc = getSceneConfig().getChild(
				ResourceListConfig.class);
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}

	/**
	 * The light head's config position, captured in init; changeProgressPic offsets from it and
	 * restores it at the end.
	 */
	private float imgLightHeadInitPosX;
	private float imgLightHeadInitPosY;

	@Override
	public void onLoadingResources(int pPerc) {
		if(!isLoadEnd){
		changeProgressPic(pPerc * 0.01f);
		}
	}

	/**
	 * The glow spans up to 550 pixels and the red line up to 510, and the light head rides the red
	 * line's end. At progress 0.5 the glow is 275 wide, the line is 255 wide, and the head sits
	 * 255 to the right of its start.
	 */
	private void changeProgressPic(float progress) {
		float secondWidth = 550 * progress;
		imgRedlineglow.setWidth(secondWidth);
		secondWidth = 510 * progress;
		imgRedline.setWidth(secondWidth);
		imgLighthead
				.setPosition(imgLightHeadInitPosX + secondWidth, imgLightHeadInitPosY);
		// Exact float comparison: the end branch runs only when progress is exactly 1.
		if (progress == 1) {
			// The loading image fades out over 0.5 s, and the head jumps back to its start
			// position.
			AlphaModifier mLoading = new AlphaModifier(0.5f, 1, 0);
			imgLoading.registerEntityModifier(mLoading);
			imgLighthead.setPosition(imgLightHeadInitPosX, imgLightHeadInitPosY);
			// Set here so onLoadingResources ignores any later report and this branch never
			// repeats.
			isLoadEnd=true;
			// The right flash, idle until now, plays one 0.5 s pulse.
			AlphaModifier mLeftModifier1 = new AlphaModifier(0.25f, 0, 1);
			AlphaModifier mLeftModifier2 = new AlphaModifier(0.25f, 1, 0);
			SequenceEntityModifier mLeftS = new SequenceEntityModifier(
					mLeftModifier1, mLeftModifier2);
			imgRedRight.registerEntityModifier(mLeftS);

			// The endless pulse is cleared first so it cannot keep driving alpha alongside the
			// single final pulse.
			imgRedLeft.clearEntityModifiers();
			AlphaModifier mLeftModifier3 = new AlphaModifier(0.25f, 0, 1);
			AlphaModifier mLeftModifier4 = new AlphaModifier(0.25f, 1, 0);
			SequenceEntityModifier mSEnd = new SequenceEntityModifier(
					mLeftModifier3, mLeftModifier4);
			imgRedLeft.registerEntityModifier(mSEnd);
			

			// The glow's loop is likewise cleared and replaced by one fade-in, which leaves it
			// fully opaque.
			imgRedlineglow.clearEntityModifiers();
			AlphaModifier mRedlineglowModifier = new AlphaModifier(0.25f, 0, 1);
			imgRedlineglow.registerEntityModifier(mRedlineglowModifier);
			// After 0.5 s the delay's listener mEnd fires, ending the loading screen.
			SequenceEntityModifier mRedLine = new SequenceEntityModifier(
					new DelayModifier(0.5f, mEnd));
			imgRedline.registerEntityModifier(mRedLine);
		}
	}

	/**
	 * Only the finish callback acts: it raises the inherited isTransitSceneNow flag once the red
	 * line's delay completes.
	 */
	IEntityModifier.IEntityModifierListener mEnd = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			isTransitSceneNow = true;
		}
	};

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// While the inherited mRealUpdate flag is set, every frame forces the preparing image
		// hidden and the loading image fully opaque.
		if (mRealUpdate) {
		imgPreparing.setAlpha(0);
		imgLoading.setAlpha(1);
		}
	}

}
