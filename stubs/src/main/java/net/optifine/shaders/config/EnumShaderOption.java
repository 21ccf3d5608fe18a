/* Stand-in for OptiFine's EnumShaderOption: only the option this mod uses. */
package net.optifine.shaders.config;

public enum EnumShaderOption {
    SHADER_PACK("shaderPack");

    private final String propertyKey;

    EnumShaderOption(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getPropertyKey() {
        return propertyKey;
    }
}
