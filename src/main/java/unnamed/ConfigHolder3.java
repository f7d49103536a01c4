/*
 * A Layouter that carries a registry, an animatable value, two view holder factories and eight
 * animatable dimensions, all fixed at construction. createUpdater returns null for every input.
 * The enabled flag starts false and is not read here.
 */
package unnamed;

public final class ConfigHolder3 implements Layouter{
    public final TranscoderRegistry registry;
    public final AnimatableValue value;

    public final ViewHolderFactory factory;
    public final AnimatableDimension dimension;
    public final ViewHolderFactory factory2;
    public final AnimatableDimension dimension2;
    public final AnimatableDimension dimension3;
    public final AnimatableDimension dimension4;
    public final AnimatableDimension dimension5;
    public final AnimatableDimension dimension6;
    public final AnimatableDimension dimension7;
    public final AnimatableDimension dimension8;
    public boolean enabled = false;

    /**
     * No updater is ever built, so any caller must accept a null result whatever composition and
     * layer it passes.
     */
    @Override
    public final ListUpdater createUpdater(LottieComposition composition, LottieComposition2 composition2, BaseLayer layer){
        return null;
    }

    /**
     * The no-argument form leaves all twelve components null.
     */
    public ConfigHolder3() {
        this(null,null,null,null,null,null,null,null,null,null,null,null);
    }
    public ConfigHolder3(
            TranscoderRegistry registry,
            AnimatableValue value,
            ViewHolderFactory factory,
            AnimatableDimension dimension,
            ViewHolderFactory factory2,
            AnimatableDimension dimension2,
            AnimatableDimension dimension3,
            AnimatableDimension dimension4,
            AnimatableDimension dimension5,
            AnimatableDimension dimension6,
            AnimatableDimension dimension7,
            AnimatableDimension dimension8
    ){
        // Fields take the arguments in parameter order; nothing is checked, so nulls are kept as
        // given.
        this.registry = registry;
        this.value = value;
        this.factory = factory;
        this.dimension = dimension;
        this.factory2 = factory2;
        this.dimension2 = dimension2;
        this.dimension3 = dimension3;
        this.dimension4 = dimension4;
        this.dimension5 = dimension5;
        this.dimension6 = dimension6;
        this.dimension7 = dimension7;
        this.dimension8 = dimension8;
    }
}
